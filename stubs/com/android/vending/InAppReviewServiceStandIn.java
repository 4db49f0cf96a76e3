/*
 * Stand-in for the Play Store app's in-app review service, which can't be had here. It answers a
 * review request over the binder protocol the app's review client speaks, with a Bundle whose
 * "confirmation_intent" is a PendingIntent for the Play Store's review screen. Tests and the README's
 * start install it into Robolectric as the com.android.vending package's bound service.
 */
package com.android.vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceStandIn extends Binder {

    public static final String BIND_ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";
    static final String SERVICE = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    static final String CALLBACK = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
    static final int REQUEST_REVIEW = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int ON_REVIEW_RESULT = IBinder.FIRST_CALL_TRANSACTION + 1;

    public final Context context;

    public InAppReviewServiceStandIn(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != REQUEST_REVIEW) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(SERVICE);
        String packageName = data.readString();
        data.readBundle(getClass().getClassLoader());
        IBinder callback = data.readStrongBinder();

        Intent reviewScreen = new Intent("com.android.vending.REVIEW").setPackage("com.android.vending")
                .putExtra("package", packageName);
        Bundle answer = new Bundle();
        answer.putParcelable("confirmation_intent",
                PendingIntent.getActivity(context, 0, reviewScreen, PendingIntent.FLAG_IMMUTABLE));
        Parcel result = Parcel.obtain();
        try {
            result.writeInterfaceToken(CALLBACK);
            result.writeBundle(answer);
            callback.transact(ON_REVIEW_RESULT, result, null, IBinder.FLAG_ONEWAY);
        } finally {
            result.recycle();
        }
        return true;
    }
}
