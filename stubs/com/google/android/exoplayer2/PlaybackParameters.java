package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's PlaybackParameters. */
public final class PlaybackParameters implements Bundleable {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
