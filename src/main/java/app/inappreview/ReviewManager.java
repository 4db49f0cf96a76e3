package app.inappreview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import playcore.internal.Logger;
import playcore.internal.PlayCoreClient;

/**
 * Requests in-app reviews from the Play Store app's review service.
 */
public final class ReviewManager {

  public static final Logger LOGGER = new Logger("ReviewService");

  public final String packageName;
  /**
   * Null when the Play Store app is not installed.
   */
  public final PlayCoreClient playCoreClient;

  public ReviewManager(Context context) {
    packageName = context.getPackageName();
    PlayCoreClient client = null;
    try {
      // This call only checks that the Play Store app is installed; NameNotFoundException leaves
      // the client null.
      context.getPackageManager().getPackageInfo("com.android.vending", 0);
      Intent bindIntent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
      client = new PlayCoreClient(context, bindIntent, ReviewServiceConverter.FACTORY);
    } catch (PackageManager.NameNotFoundException notInstalled) {
      // Without the Play Store app there is no service to bind.
    }
    // Assigned once after the try, so the final field is set on both paths.
    playCoreClient = client;
  }
}
