package io.swagger.client;

// Stand-in for the maker's generated REST client (swagger-codegen): a call's callback.
public interface ApiCallback<T> {
    void onSuccess(T result, int statusCode);
}
