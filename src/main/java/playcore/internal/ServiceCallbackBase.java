/*
 * Binder that the review service calls back on; it turns its single transaction into
 * onReviewResult.
 */
package playcore.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder through which the review service answers a request.
 */
public abstract class ServiceCallbackBase extends Binder {

  public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
  public static final int ON_REVIEW_RESULT = IBinder.FIRST_CALL_TRANSACTION + 1;

  public abstract void onReviewResult(Bundle bundle);

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Any other transaction code goes to Binder's default handling.
    if (code != ON_REVIEW_RESULT) {
      return super.onTransact(code, data, reply, flags);
    }
    // enforceInterface throws if the caller's token is not DESCRIPTOR, so a mismatched call never
    // reaches onReviewResult.
    data.enforceInterface(DESCRIPTOR);
    onReviewResult(data.readBundle(getClass().getClassLoader()));
    return true;
  }
}
