/*
 * Binder interface for asking the Play Store app's review service to start a review flow, carrying
 * the interface token and transaction code that both sides must agree on.
 */
package playcore.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Play Store app's in-app review service.
 */
public interface IInAppReviewService extends IInterface {

  String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
  int REQUEST_REVIEW = IBinder.FIRST_CALL_TRANSACTION + 1;

  void requestReview(String packageName, Bundle extras, ServiceCallbackBase callback) throws RemoteException;
}
