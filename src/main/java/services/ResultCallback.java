package services;

/**
 * The result of a service call: whether it succeeded, and the values it produced.
 */
public interface ResultCallback {
    void onResult(boolean success, Object[] results);
}
