package support;

/**
 * Told when the work behind a dialog has failed.
 */
public interface DialogResultListener {
    void onFailure(boolean removeTag);
}
