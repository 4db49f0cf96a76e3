/*
 * Stand-in for Play Core's ReviewInfo: the served review library's one can't be extended outside its
 * package and Play Core 1.x is not served. Only the member the app calls.
 */
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {

    /** The intent that shows the review flow. */
    public abstract PendingIntent a();
}
