package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ReviewDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's generated integration endpoints and the server behind them: the review
 * call c() answers the reviews the in-memory store holds for the product.
 */
public class IntegrationEndpointsApi {
    public static final Map<String, List<ReviewDTO>> reviews = new HashMap<>();
    public final ApiClient a;

    public IntegrationEndpointsApi(ApiClient client) {
        this.a = client;
    }

    public void c(String productId, ApiCallback<List<ReviewDTO>> callback) {
        List<ReviewDTO> stored = reviews.get(productId);
        callback.onSuccess(stored == null ? new ArrayList<>() : new ArrayList<>(stored), 200);
    }
}
