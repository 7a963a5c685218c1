package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's PlaybackParameters. */
public final class PlaybackParameters implements Bundleable {
    public final float speed;
    public final float pitch;

    /**
     * Unlike ExoPlayer, this constructor does not check that speed and pitch are positive.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
