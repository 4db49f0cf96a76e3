/*
 * Receives the review service's reply and completes the given TaskCompletionSource with a
 * PendingIntentReviewInfo built from the reply's intent.
 */
package app.inappreview;

import android.app.PendingIntent;
import android.os.Bundle;

import playcore.internal.Logger;
import playcore.internal.ServiceCallbackBase;
import app.tasks.TaskCompletionSource;

public final class RequestReviewCallback extends ServiceCallbackBase {

  public final TaskCompletionSource completer;
  public final ReviewManager manager;
  public final Logger logger;

  public RequestReviewCallback(ReviewManager manager, TaskCompletionSource completer) {
    this.logger = new Logger("OnRequestInstallCallback");
    this.manager = manager;
    this.completer = completer;
  }

  /**
   * The service's answer: its confirmation intent becomes the review info.
   */
  @Override
  public final void onReviewResult(Bundle bundle) {
    // A bundle without a "confirmation_intent" entry yields null, which the
    // PendingIntentReviewInfo constructor rejects with a NullPointerException; a value of another
    // type fails the cast.
    completer.setResult(new PendingIntentReviewInfo((PendingIntent) bundle.get("confirmation_intent")));
  }
}
