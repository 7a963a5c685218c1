package inputs;

import com.shopify.buy3.b_2;

/**
 * A review as the review step sends it: the product, the customer's note and address.
 */
public class ReviewInput {
    public String productId;
    public String note;
    public b_2.j5 address;
}
