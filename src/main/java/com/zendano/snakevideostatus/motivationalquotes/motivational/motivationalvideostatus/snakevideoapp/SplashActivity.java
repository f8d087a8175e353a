/*
 * Splash screen that first asks the User Messaging Platform for consent status, and shows its form
 * when one is required. Independently of that, it waits one second and then counts down four
 * seconds on screen. When the count ends, it hands the activity to the Openads application to show
 * an ad, and it opens MainActivity when that finishes or straight away if the Application is some
 * other type. onDestroy cancels the delayed start and the timer, so a splash that has already
 * closed opens nothing.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {
    private static final long COUNTER_TIME = 4;
    private ConsentInformation consentInformation;
   private long secondsRemaining;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private static final int SPLASH_SCREEN_TIME_OUT=1000;
    private static final String LOG_TAG = "SplashActivity";
    private Handler handler;
    private CountDownTimer countDownTimer;

    /**
     * This runs after the consent status update succeeds. The callback fires after any form is
     * dismissed, or at once when none is needed. The form error is not read, and only
     * canRequestAds decides the next step.
     */
    public static void showConsentForm(SplashActivity splashActivity){
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(splashActivity,
                (FormError formError) -> {
                    // Consent has been gathered.
                    if (splashActivity.consentInformation.canRequestAds()) {
                        splashActivity.initializeMobileAdsSdk();
                    }
                }
        );
    }
    /**
     * The timer ticks every 1000 ms for seconds * 1000 ms. The view that shows the count is looked
     * up once and captured by both callbacks.
     */
    private void createTimer(long seconds){
        final TextView counter=findViewById(R.id.timer);
        countDownTimer=new CountDownTimer(seconds*1000,1000) {
            @Override
            public void onFinish() {
                secondsRemaining =0;
                counter.setText("Done.");
                Application application = getApplication();
                // Without the Openads application, no ad is attempted and the next screen opens at
                // once.
                if(!(application instanceof  Openads)){
                    Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                    startMainActivity();
                    return;
                }
                Openads openads= (Openads) application;
                openads.showAdIfAvailable(
                                SplashActivity.this,
                                new Openads.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        startMainActivity();
                                    }
                                });

            }

            @Override
            public void onTick(long millisUntilFinished) {
               // The +1 rounds the display up. With 3,500 ms left, 3500 / 1000 + 1 shows 4, so the
               // count reads 4, 3, 2, 1 rather than starting at 3.
               secondsRemaining =millisUntilFinished/1000+1;
               counter.setText("App is done loading in: "+secondsRemaining);
            }
        }.start();



    }


    protected void startCountdown(long seconds){
        createTimer(seconds);
    }



    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller, from either onCreate or the
        // consent callback, gets past this check.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0);
        getSupportActionBar().hide();

        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_splash);
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update is asynchronous. The failure callback is empty, so a failed request shows no
        // form and is not retried.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> showConsentForm(this),
                (FormError formError) -> {
                });
        // This check runs before the update returns, so it uses the consent status that the SDK
        // had cached when the request was made.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        handler = new Handler();
        // The countdown starts SPLASH_SCREEN_TIME_OUT (1000 ms) after onCreate, which gives about
        // five seconds in all before onFinish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCountdown(COUNTER_TIME);
            }
        }, SPLASH_SCREEN_TIME_OUT);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early drops the pending countdown, so it opens no screen later.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }



    public void startMainActivity(){
        Intent intent = new Intent(SplashActivity.this,MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();

    }
}
