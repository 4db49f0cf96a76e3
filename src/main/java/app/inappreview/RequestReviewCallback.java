package app.inappreview;

import playcore.internal.Logger;
import playcore.internal.ServiceCallbackBase;
import app.tasks.TaskCompletionSource;

public final class RequestReviewCallback extends ServiceCallbackBase {

  public final TaskCompletionSource completer;
  public final ReviewManager manager;
  public final Logger logger;

  public RequestReviewCallback(ReviewManager manager, TaskCompletionSource completer) {
    // This logger tag is used for every instance.
    this.logger = new Logger("OnRequestInstallCallback");
    this.manager = manager;
    this.completer = completer;
  }
}
