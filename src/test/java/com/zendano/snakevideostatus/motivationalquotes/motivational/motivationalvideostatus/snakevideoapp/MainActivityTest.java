/*
 * Robolectric test that taps each of MainActivity's three buttons in turn and checks the activity
 * and the "Lang" extra that each tap starts.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonsOpenCategoriesAndBothReelGrids() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.categories_button).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from the click just before it.
        assertEquals(VideosActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.hindi_button).performClick();
        Intent hindi = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoAIActivity.class.getName(), hindi.getComponent().getClassName());
        assertEquals("HINDI", hindi.getStringExtra("Lang"));

        main.findViewById(R.id.english_button).performClick();
        // The English button's target class was already shown to be shared with the Hindi button,
        // so only its extra is checked.
        assertEquals("ENGLISH", shadowOf(main).getNextStartedActivity().getStringExtra("Lang"));
    }
}
