/*
 * Completes the given source with a null result whenever any result arrives, ignoring the code and
 * data.
 */
package app.inappreview;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {

  public final TaskCompletionSource completionSource;

  public ReviewResultReceiver(Handler handler, TaskCompletionSource completionSource) {
    // The handler passed on decides which thread runs onReceiveResult.
    super(handler);
    this.completionSource = completionSource;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) {
    completionSource.setResult(null);
  }
}
