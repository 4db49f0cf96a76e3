/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
 * No network and no real ads; loads answer through the given callback on the main thread.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    /** Where the stand-in answers its callbacks, as the SDK does. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final List<String> testDevices;

    AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static class Builder {
        final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
