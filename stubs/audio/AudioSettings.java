package audio;

/** Stand-in for ExoPlayer's AudioAttributes: its content type (1 is speech). */
public final class AudioSettings {
    public final int type;

    public AudioSettings(int type) {
        this.type = type;
    }
}
