package model;

/**
 * The signed-in customer, with the Storefront access token of the session.
 */
public class Customer {
    public String customerId;
    public String accessToken;
    // when the access token expires (ISO 8601), and the customer's e-mail
    public String expiresAt;
    public String email;

    public String getCustomerId() {
        return customerId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
