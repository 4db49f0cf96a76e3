/*
 * Wraps the review confirmation PendingIntent as a ReviewInfo, exposing it through a() and
 * comparing, hashing and printing by that intent alone.
 */
package app.inappreview;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Review info backed by a {@link PendingIntent}.
 */
public final class PendingIntentReviewInfo extends ReviewInfo {

  public final PendingIntent pendingIntent;

  public PendingIntentReviewInfo(PendingIntent pendingIntent) {
    // Rejecting null here means equals, hashCode and toString never meet a null intent.
    if (pendingIntent == null) {
      throw new NullPointerException("Null pendingIntent");
    }
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final PendingIntent a() {
    return pendingIntent;
  }

  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ReviewInfo counts as equal when its a() returns an equal intent, not only this class.
    if (o instanceof ReviewInfo) {
      return pendingIntent.equals(((ReviewInfo) o).a());
    }
    return false;
  }

  public final int hashCode() {
    return pendingIntent.hashCode() ^ 1000003;
  }

  public final String toString() {
    String valueOf = String.valueOf(pendingIntent);
    // 26 is the fixed text length, 25 for "ReviewInfo{pendingIntent=" plus 1 for the closing
    // brace, so the builder never has to grow.
    StringBuilder sb = new StringBuilder(valueOf.length() + 26);
    sb.append("ReviewInfo{pendingIntent=");
    sb.append(valueOf);
    sb.append("}");
    return sb.toString();
  }
}
