package events;

import models.Media;

// EventBus message: the gallery's video at this position was tapped.
public class VideoClickEvent {
    public final Media media;
    public final int position;

    public VideoClickEvent(Media media, int position) {
        this.media = media;
        this.position = position;
    }
}
