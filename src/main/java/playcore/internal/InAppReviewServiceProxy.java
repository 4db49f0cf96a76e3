/*
 * Client-side proxy that packs a review request into a Parcel and sends it through the remote
 * binder.
 */
package playcore.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Makes the review service's calls across a process, by Parcel.
 */
public final class InAppReviewServiceProxy implements IInAppReviewService {

  public final IBinder remote;

  public InAppReviewServiceProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  @Override
  public final void requestReview(String packageName, Bundle extras, ServiceCallbackBase callback) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      // The token comes first, and the fields follow in the order the service reads them; the
      // callback travels as a binder so the answer can come back.
      data.writeInterfaceToken(DESCRIPTOR);
      data.writeString(packageName);
      data.writeBundle(extras);
      data.writeStrongBinder(callback);
      // The call is one-way, so transact returns without waiting, no reply parcel is passed, and
      // the result arrives later through the callback.
      remote.transact(REQUEST_REVIEW, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }
}
