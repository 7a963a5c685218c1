package io.swagger.client.model;

// Stand-in for the maker's generated review model (swagger-codegen).
public class ReviewDTO {
    public int rating;

    public ReviewDTO(int rating) {
        this.rating = rating;
    }
}
