package models;

/**
 * Extra data a theme keeps for the shown product.
 */
public class ProductExtra {
}
