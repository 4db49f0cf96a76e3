/*
 * Sends the in-app review request over the connected service, using the manager's package name.
 * The base completer goes to ServiceTaskBase, while the second completer goes to the callback that
 * receives the answer, and is failed here if the remote call throws.
 */
package app.inappreview;

import android.os.RemoteException;

import playcore.common.BundleHelper;
import playcore.internal.ServiceTaskBase;
import app.tasks.TaskCompletionSource;

public final class RequestReviewTask extends ServiceTaskBase {

  public final TaskCompletionSource completer;
  public final ReviewManager manager;

  public RequestReviewTask(ReviewManager manager, TaskCompletionSource baseCompleter, TaskCompletionSource completer) {
    super(baseCompleter);

    this.manager = manager;
    this.completer = completer;
  }

  @Override
  public final void doRequest() {
    try {
      manager.playCoreClient.service.requestReview(manager.packageName, BundleHelper.of("review"),
          new RequestReviewCallback(manager, completer));
    } catch (RemoteException remoteException) {
      // The RemoteException is logged and the review completer fails with it wrapped in a
      // RuntimeException, so its listeners still get an outcome.
      ReviewManager.LOGGER.log(remoteException, "error requesting in-app review for %s", manager.packageName);
      completer.setException(new RuntimeException(remoteException));
    }
  }
}
