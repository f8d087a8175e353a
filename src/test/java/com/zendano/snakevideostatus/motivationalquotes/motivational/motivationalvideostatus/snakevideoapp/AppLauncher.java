package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric: launches SplashActivity, lets its countdown run out and prints
 * what the splash showed and which screen it opened. Not part of the plain test run (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        String shown = "";
        // There is no time limit: if the splash never finishes, this loop never ends.
        while (!splash.isFinishing()) {
            // Advances Robolectric's clock by 100 ms a step; no real time passes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Prints a value only when it changes, so each shown text appears once.
            if (!shown.contentEquals(timer.getText())) {
                shown = timer.getText().toString();
                System.out.println(shown);
            }
        }
        System.out.println("Opened: " + shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
