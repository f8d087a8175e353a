package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.app.Activity;
import android.app.Application;

/**
 * Application class that SplashActivity asks for an app-open ad; this build has no ad service, so
 * no ad is ever loaded and the splash goes straight on.
 */
public class Openads extends Application {

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * The listener runs before this returns, so any code after the call in the caller runs after
     * the splash's next step. The activity is ignored.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        onShowAdCompleteListener.onShowAdComplete();
    }
}
