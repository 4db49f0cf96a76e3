package playcore.internal;

import android.util.Log;

import java.util.Locale;

/**
 * Writes the review client's messages to the Android log under one tag.
 */
public final class Logger {

  public final String tag;

  public Logger(String tag) {
    // Every tag gets the "PlayCore:" prefix, so a tag of "ReviewService" logs as
    // "PlayCore:ReviewService".
    this.tag = "PlayCore:" + tag;
  }

  public final void log(int priority, String format, Object... args) {
    // Locale.US keeps formatted numbers the same whatever the device's locale is.
    Log.println(priority, tag, String.format(Locale.US, format, args));
  }

  public final void log(Throwable throwable, String format, Object... args) {
    Log.e(tag, String.format(Locale.US, format, args), throwable);
  }
}
