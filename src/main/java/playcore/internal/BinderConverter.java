package playcore.internal;

import android.os.IBinder;

/**
 * Turns a bound service's binder into the interface the client calls.
 */
public interface BinderConverter {

  /**
   * PlayCoreClient casts the result to IInAppReviewService, so the returned object must implement
   * it.
   */
  Object asReviewService(IBinder binder);
}
