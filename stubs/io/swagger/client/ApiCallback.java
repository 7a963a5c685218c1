package io.swagger.client;

/**
 * Stand-in for the maker's generated REST client (swagger-codegen): the callback of an
 * asynchronous call.
 */
public interface ApiCallback<T> {
    void onSuccess(T result, int statusCode);
}
