package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * Full-screen vertical pager of the videos named by the "TITLE" extra, opened at the "Positions"
 * index: "hindiai" and "englishai" are the AI reels in VideoAIActivity's order, any other title a
 * category from VideosActivity.
 */
public class PlayerActivity extends AppCompatActivity {
    public String categoryBaseUrl = "https://media.example/MotivationalVideos/";
    public final ArrayList<String> videoUrls = new ArrayList<>();
    public final ArrayList<String> videoNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blackColor));
        setContentView(R.layout.activity_player);
        // The "TITLE" extra is required: without it this is null and the equals below throws.
        String title = getIntent().getStringExtra("TITLE");
        if (title.equals("hindiai")) {
            // 133 and 207 must match the sizes of VideoAIActivity's reel grids, because
            // "Positions" is an index into them.
            addVideos(VideoAIActivity.hindiBaseUrl, 133);
        } else if (title.equals("englishai")) {
            addVideos(VideoAIActivity.englishBaseUrl, 207);
        } else {
            // Every category is taken to hold 20 videos: "Gym" gives ".../Gym/Gym (1).mp4" through
            // ".../Gym/Gym (20).mp4".
            addVideos(categoryBaseUrl + title + "/" + title, 20);
        }

        ViewPager2 viewPager2 = findViewById(R.id.detail_viewPager);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(new PlayerAdapter(this, videoUrls, videoNames, title));
        // Opens straight at the tapped video, with no scroll animation.
        viewPager2.setCurrentItem(getIntent().getIntExtra("Positions", 0), false);
    }

    // Numbers the URLs from 1 as VideoAIActivity does; a video's name is its URL's file name less
    // ".mp4", the name PlayerAdapter saves it under.
    private void addVideos(String baseUrl, int count) {
        for (int i = 1; i <= count; i++) {
            String videoUrl = baseUrl + " (" + i + ").mp4";
            videoUrls.add(videoUrl);
            // For ".../Gym/Gym (20).mp4" this gives "Gym (20)".
            videoNames.add(videoUrl.substring(videoUrl.lastIndexOf('/') + 1, videoUrl.length() - ".mp4".length()));
        }
    }
}
