package support;

/** Stand-in for ExoPlayer's util Consumer. */
public interface ValueConsumer {
    void accept(Object value);
}
