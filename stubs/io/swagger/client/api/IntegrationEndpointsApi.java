package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ReviewDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the maker's integration endpoints: c() answers the reviews stored for the product.
public class IntegrationEndpointsApi {
    public static final Map<String, List<ReviewDTO>> reviews = new HashMap<>();
    public final ApiClient a;

    public IntegrationEndpointsApi(ApiClient client) {
        this.a = client;
    }

    public void c(String productId, ApiCallback<List<ReviewDTO>> callback) {
        callback.onSuccess(new ArrayList<>(reviews.getOrDefault(productId, new ArrayList<>())), 200);
    }
}
