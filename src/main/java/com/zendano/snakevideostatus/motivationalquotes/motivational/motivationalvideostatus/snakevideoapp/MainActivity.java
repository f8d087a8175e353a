/*
 * Sets up the home screen in portrait with no action bar and a black status bar, then wires its
 * three buttons: one opens VideosActivity, and the other two open VideoAIActivity with a "Lang"
 * extra of "HINDI" or "ENGLISH".
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Home screen opened by the splash: leads to the categories grid and to the Hindi and English AI
 * reels.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getSupportActionBar() returns null when the theme supplies no action bar, so this
        // screen's theme must provide one or onCreate throws here.
        getSupportActionBar().hide();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blackColor));
        setContentView(R.layout.activity_main);

        findViewById(R.id.categories_button).setOnClickListener(v -> startActivity(new Intent(this, VideosActivity.class)));
        findViewById(R.id.hindi_button).setOnClickListener(v -> startReels("HINDI"));
        findViewById(R.id.english_button).setOnClickListener(v -> startReels("ENGLISH"));
    }

    /**
     * Both language buttons go through here, so they differ only in the "Lang" value that
     * VideoAIActivity reads to choose its reels.
     */
    private void startReels(String language) {
        Intent intent = new Intent(this, VideoAIActivity.class);
        // GridsTest shows that a value other than "HINDI" or "ENGLISH" gives an empty reel grid,
        // so this key and these values must match VideoAIActivity exactly.
        intent.putExtra("Lang", language);
        startActivity(intent);
    }
}
