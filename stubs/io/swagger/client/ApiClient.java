package io.swagger.client;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the maker's generated REST client (swagger-codegen): b holds the default headers.
public class ApiClient {
    public final Map<String, String> b = new HashMap<>();

    public void l(String credentials) {
        b.put("Authorization", credentials);
    }
}
