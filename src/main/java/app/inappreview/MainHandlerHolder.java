package app.inappreview;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a Handler that runs on the main thread.
 */
public final class MainHandlerHolder {

  /**
   * Created on construction, so posts to it always run on the main looper.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final ReviewManager manager;

  public MainHandlerHolder(ReviewManager manager) {
    this.manager = manager;
  }
}
