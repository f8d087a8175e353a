/*
 * Robolectric tests of SplashActivity's countdown: the main looper's clock is advanced in steps,
 * and the tests check the timer text, whether MainActivity was started and whether the splash is
 * finishing. The second test destroys the splash partway through and checks that the countdown
 * never starts MainActivity afterward.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void countdownRunsOutThenOpensMainActivityAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);

        // After 3 seconds the countdown is still running, so the text still counts down, nothing
        // has been started, and the splash is not finishing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(timer.getText().toString().startsWith("App is done loading in: "));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // After 6 seconds in total the countdown has ended: the text reads "Done.", MainActivity
        // has been started, and the splash has finished itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Done.", timer.getText().toString());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backingOutBeforeOrDuringTheCountdownOpensNothing() {
        // Backing out at 0.5 s and at 2.5 s covers two points early in the countdown, each with a
        // fresh splash.
        for (long millis : new long[] {500, 2500}) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
            // pause, stop and destroy run the full back-out lifecycle; the 6 seconds of idling
            // after it would let any timer left running fire and start MainActivity.
            splash.pause().stop().destroy();
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
        }
    }
}
