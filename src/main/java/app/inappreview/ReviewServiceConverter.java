/*
 * Turns the review service's raw IBinder into an IInAppReviewService, with FACTORY holding one
 * shared converter.
 */
package app.inappreview;

import android.os.IBinder;
import android.os.IInterface;

import playcore.internal.BinderConverter;
import playcore.internal.IInAppReviewService;
import playcore.internal.InAppReviewServiceProxy;
import playcore.internal.ProtocolVersion;

/**
 * Translation layer between the raw IBinder and the implementation of the
 * {@link IInAppReviewService} interface.
 */
public final class ReviewServiceConverter implements BinderConverter {

  public static final BinderConverter FACTORY = new ReviewServiceConverter();

  @Override
  public final Object asReviewService(IBinder binder) {
    IInAppReviewService iInAppReviewService;
    int i = ProtocolVersion.VERSION;
    // A null binder gives a null service.
    if (binder == null) {
      iInAppReviewService = null;
    } else {
      // queryLocalInterface returns the service object itself when it lives in this process, so
      // calls skip the proxy.
      IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
      if ((queryLocalInterface instanceof IInAppReviewService)) {
        iInAppReviewService = (IInAppReviewService) queryLocalInterface;
      } else {
        // Otherwise the binder belongs to another process and is wrapped in a proxy that forwards
        // calls across it.
        iInAppReviewService = new InAppReviewServiceProxy(binder);
      }
    }
    return iInAppReviewService;
  }
}
