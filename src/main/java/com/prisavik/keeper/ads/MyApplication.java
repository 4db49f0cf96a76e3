/*
 * Starts the Mobile Ads SDK when the process starts, then creates the app-open ad manager. The
 * manager registers itself, so no reference to it is kept.
 */
package com.prisavik.keeper.ads;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import app.ads.AdStartupListener;

/**
 * Extends {@link MultiDexApplication} to show App Open Ads.
 */
public class MyApplication extends MultiDexApplication {
    public static final int defaultCount = 0;
    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, AdStartupListener.INSTANCE);
        new AppOpenManager(this);
    }
}
