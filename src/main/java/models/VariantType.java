package models;

import java.util.List;

/**
 * An option of a product (e.g. "Size") and the values its variants take.
 */
public class VariantType {
    public String name;
    public List<String> values;

    public String getName() {
        return name;
    }
}
