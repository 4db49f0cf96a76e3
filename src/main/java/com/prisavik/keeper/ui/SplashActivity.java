/*
 * Launcher screen that loads the shared preferences and hides the status and navigation bars.
 * After a one-second delay on the main looper, it hands control to BiometricLaunchRunnable.
 * FullscreenVisibilityListener is attached to the decor view to receive system UI visibility
 * changes.
 */
package com.prisavik.keeper.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import app.common.base.settings.AppSettings;
import app.keeper.handlers.BiometricLaunchRunnable;
import app.keeper.handlers.FullscreenVisibilityListener;

/**
 * The launcher: a full-screen splash that picks the next screen after a short delay.
 */
public class SplashActivity extends AppCompatActivity {

    public static final int defaultCount = 0;
    public BiometricManager biometricManager;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.load(this);

        View decorView = getWindow().getDecorView();
        // The LAYOUT flags lay the content out as if the bars were absent, so hiding the bars does
        // not resize the screen.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        decorView.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(decorView));

        // Posting to the main looper keeps the runnable on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new BiometricLaunchRunnable(this), 1000);
    }
}
