/*
 * Robolectric tests of the two grid screens: VideosActivity's categories grid and
 * VideoAIActivity's reel grid for each language. Each test checks the item count, then taps one
 * row and reads the intent it started, to confirm that PlayerActivity receives the right "TITLE"
 * and "Positions". The reel grids are built through reelGrid so that no thumbnail request leaves
 * the test.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {
    @Test
    public void categoriesGridShowsSixteenNamedCategoriesAndOpensTheTappedOne() {
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        RecyclerView grid = videos.findViewById(R.id.qanda_recyclerView);
        // Idling the main looper runs the pending layout pass; without it, the grid has no child
        // rows to read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Only rows that are laid out are checked, so this loop covers the visible part of the 16,
        // not all of them.
        for (int i = 0; i < grid.getChildCount(); i++) {
            MainsAdapter.ViewHolder row = (MainsAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            assertEquals(videos.categoryNames[row.getAdapterPosition()], row.name.getText().toString());
        }

        // Position 2 is the third category and must be "Gym", so a reorder of VideosActivity's
        // names fails here.
        MainsAdapter.ViewHolder gym = (MainsAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(2);
        assertEquals("Gym", gym.name.getText().toString());
        gym.itemView.performClick();
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Gym", player.getStringExtra("TITLE"));
        // The fallback -1 makes a missing "Positions" extra fail instead of passing as the default
        // 0.
        assertEquals(0, player.getIntExtra("Positions", -1));
    }

    @Test
    public void reelGridsHoldEachLanguagesReelsAndOpenTheTappedIndex() {
        // The counts 133 and 207 match the counts PlayerActivity passes to addVideos for "hindiai"
        // and "englishai". Index 4 opens the fifth Hindi reel.
        assertTapOpensPlayer("HINDI", 133, 4, "hindiai");
        assertTapOpensPlayer("ENGLISH", 207, 9, "englishai");
    }

    @Test
    public void reelGridForAnotherLanguageIsEmpty() {
        RecyclerView grid = reelGrid("TAMIL").findViewById(R.id.qanda_recyclerView);
        // Any language other than the two gives an empty grid instead of an error.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    private static void assertTapOpensPlayer(String language, int reels, int index, String title) {
        Activity activity = reelGrid(language);
        RecyclerView grid = activity.findViewById(R.id.qanda_recyclerView);
        assertEquals(reels, grid.getAdapter().getItemCount());
        // The row at index 9 may lie off screen, so the test scrolls and then idles; otherwise
        // findViewHolderForAdapterPosition returns null and the click throws.
        grid.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(title, player.getStringExtra("TITLE"));
        assertEquals(index, player.getIntExtra("Positions", -1));
    }

    // Glide's requests are paused so that no thumbnail is fetched from the media host.
    private static Activity reelGrid(String language) {
        Intent intent = new Intent().putExtra("Lang", language);
        ActivityController<VideoAIActivity> controller = Robolectric.buildActivity(VideoAIActivity.class, intent).create().start();
        // Requests are paused after start but before resume and visible, when the first layout
        // binds rows and asks for thumbnails.
        Glide.with(controller.get()).pauseRequests();
        return controller.postCreate(null).resume().visible().get();
    }
}
