package support;

/** Stand-in for ExoPlayer's ListenerSet: only its Event, which the player hands each listener. */
public final class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
