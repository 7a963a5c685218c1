package model;

/**
 * A selected option of a variant, e.g. name "Size" and value "M".
 */
public class ProductOption {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
