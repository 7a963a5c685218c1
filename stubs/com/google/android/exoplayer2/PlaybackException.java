package com.google.android.exoplayer2;

import android.os.Bundle;

/** Stand-in for ExoPlayer's PlaybackException: an error code and message restored from a Bundle. */
public class PlaybackException extends Exception implements Bundleable {
    public final int errorCode;

    public PlaybackException(Bundle bundle) {
        super(bundle.getString(Integer.toString(1, 36)));
        // 1000 is the "unspecified" error code
        this.errorCode = bundle.getInt(Integer.toString(0, 36), 1000);
    }
}
