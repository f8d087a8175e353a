/*
 * Builds the video URL list for the language passed in the "Lang" extra, then hands it to a
 * VideosAIAdapter shown in a two-column grid. Each URL is a per-language base followed by a
 * numbered suffix. "HINDI" gives 133 entries and "ENGLISH" gives 207. Any other value leaves the
 * list empty and activeLanguage null. A banner ad is loaded on the layout before the list is
 * built.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class VideoAIActivity extends AppCompatActivity {
    /**
     * Counts the URLs added, so it ends equal to videoUrls.size().
     */
    public int videoCount = 0;
    public RecyclerView recyclerView;
    public final ArrayList<String> videoUrls = new ArrayList<>();
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public String language;
    private AVLoadingIndicatorView avi;
    public static String englishBaseUrl = "https://media.example/AiReelsBundle2024/AiEnglishReels/AiEnglishReels";
    public static String hindiBaseUrl = "https://media.example/AiReelsBundle2024/AiHindiReels/AiHindiReels";
    public String activeLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blackColor));
        setContentView(R.layout.activity_video_aiactivity);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The value is compared case-sensitively, so only the exact strings "HINDI" and "ENGLISH"
        // select a list.
        language = getIntent().getStringExtra("Lang");
        avi = findViewById(R.id.avi);
        avi.show();
        ViewPager2 viewPager2 = findViewById(R.id.detail_viewPager);
        if (language.equals("HINDI")) {
            activeLanguage = language;
            for (int i = 1; i <= 133; i++) {
                videoCount++;
                // The files are numbered from 1. For i = 1, this appends " (1).mp4" to the base,
                // and the last Hindi entry ends in " (133).mp4".
                String videoUrl = hindiBaseUrl + " (" + i + ").mp4";
                videoUrls.add(videoUrl);
            }

        } else if (language.equals("ENGLISH")) {
            activeLanguage = language;
            for (int i = 1; i <= 207; i++) {
                videoCount++;
                String videoUrl = englishBaseUrl + " (" + i + ").mp4";
                videoUrls.add(videoUrl);
            }

        }

        recyclerView=findViewById(R.id.qanda_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This grid replaces the manager set on the line above, so the list is laid out two items
        // per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // Besides the list, the adapter receives activeLanguage, which is null when the language
        // matched neither branch.
        VideosAIAdapter videosAIAdapter = new VideosAIAdapter(this, videoUrls, activeLanguage);
        recyclerView.setAdapter(videosAIAdapter);
        avi.hide();
    }
}
