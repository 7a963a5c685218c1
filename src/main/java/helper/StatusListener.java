package helper;

/**
 * Told when a loading step changes its status.
 */
public interface StatusListener {
    void onStatus(boolean status);
}
