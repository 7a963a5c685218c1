package support;

/**
 * Told when a piece of work has finished; success says how it went.
 */
public interface CompletionListener {
    void onSuccess(boolean success);
}
