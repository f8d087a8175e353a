/*
 * Builds a portrait screen with a black status bar and a two-column grid of categories. onCreate
 * locks the orientation, hides the action bar, sets the layout, finds the RecyclerView and hands
 * the category arrays to MainsAdapter. The name and icon arrays each hold 16 entries, in the same
 * order. A category added to one array needs a matching entry in the other.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideosActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    ////// EDIT YOUR CATEGORIES HERE ///////////////
    public String[] categoryNames = {"All Status","Study","Gym","Running","Entrepreneur","Sports", "IAS IPS", "Indian Stars",
        "Khan Sir" ,"Awadh Ojha Sir","Sonu Sharma","Sandeep Maheshwari", "Swami Gyanvatsal","Abdul Kalam", "Harshvardhan Jain", "Vivek Bindra"};

    /////// EDIT YOUR IMAGE OF CATEGORIES HERE //////////////////////////
    public int[] categoryIcons = {R.drawable.xallinone
            , R.drawable.xstudy,R.drawable.xgym, R.drawable.xrunning, R.drawable.xenterpreneur, R.drawable.xsport,  R.drawable.xias, R.drawable.xledgends,
             R.drawable.xkhansir,R.drawable.xawadhojhasir, R.drawable.xsonu, R.drawable.xsandeesp, R.drawable.xswami, R.drawable.xapj, R.drawable.xharsh, R.drawable.xvivek};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Portrait is requested before the layout is set, so the grid is always built for portrait
        // width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getSupportActionBar() returns null when the theme has no action bar. This line therefore
        // depends on an action-bar theme.
        getSupportActionBar().hide();

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blackColor));

        // The content view must be set before findViewById, or the lookup on the next line returns
        // null.
        setContentView(R.layout.activity_videos);


        recyclerView = findViewById(R.id.qanda_recyclerView);
        //LINEAR RECYCLERVIEW
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //GRID RECYCLERVIEW
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // Both arrays are passed as they are, so an edit to either array changes what the grid
        // shows.
        MainsAdapter mainsAdapter = new MainsAdapter(this, categoryNames, categoryIcons);
        recyclerView.setAdapter(mainsAdapter);


    }
}
