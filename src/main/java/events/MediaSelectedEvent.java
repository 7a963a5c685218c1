package events;

// EventBus message: show the gallery's media with this id.
public class MediaSelectedEvent {
    public final String mediaId;

    public MediaSelectedEvent(String mediaId) {
        this.mediaId = mediaId;
    }
}
