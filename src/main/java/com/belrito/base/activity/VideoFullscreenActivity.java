/*
 * Reads a Media from the "media" extra and plays its url in a VideoView that fills the screen,
 * starting as soon as the activity is created.
 */
package com.belrito.base.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import models.Media;

// Plays the gallery video given as "media" full screen.
public class VideoFullscreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // The extra must hold a serialized Media, since the cast fails otherwise.
        Media media = (Media) getIntent().getSerializableExtra("media");
        videoView.setVideoURI(Uri.parse(media.url));
        videoView.start();
    }
}
