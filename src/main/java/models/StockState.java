package models;

/**
 * Whether any variant of the shown product carries a stock message.
 */
public class StockState {
    public boolean hasMessage;
}
