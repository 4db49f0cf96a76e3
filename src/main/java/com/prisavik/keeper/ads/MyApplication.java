package com.prisavik.keeper.ads;

import b.q.f;

import c.b.b.a.a.n;
import app.ads.AdStartupListener;

/**
 * Extends {@link f} to show App Open Ads.
 */
public class MyApplication extends f {
    public static final int defaultCount = 0;
    @Override
    public void onCreate() {
        super.onCreate();

        n.j(this, AdStartupListener.INSTANCE);
        new AppOpenManager(this);
    }
}
