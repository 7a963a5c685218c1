package com.google.android.exoplayer2;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.adapter.ActionRunnable;
import audio.AudioSettings;

/** Stand-in for ExoPlayer's AudioFocusManager: keeps the focus state and last player command. */
public final class AudioFocusManager {
    public AudioSettings d;
    /** 0 no focus, 1 focus held, 2 lost for a while, 3 lost for a while, ducking. */
    public int focusState;
    /** The last command to the player: -1 do not play, 0 wait for callback, 1 play when ready. */
    public int playerCommand;

    public void b(int command) {
        playerCommand = command;
    }

    public void d(int state) {
        focusState = state;
    }

    /** Abandons the focus if it is held. */
    public void a() {
        d(0);
    }

    /** The focus-change listener: the change is handled on the main thread. */
    public static final class a_2 implements AudioManager.OnAudioFocusChangeListener {
        public final AudioFocusManager this$0;

        public a_2(AudioFocusManager manager) {
            this.this$0 = manager;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, focusChange));
        }
    }
}
