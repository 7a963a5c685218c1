package io.swagger.client.model;

/**
 * Stand-in for the maker's generated review model: the rating (1 to 5) a customer gave.
 */
public class ReviewDTO {
    public int rating;

    public ReviewDTO(int rating) {
        this.rating = rating;
    }
}
