package playcore.common;

import android.os.Bundle;

import playcore.internal.ProtocolVersion;

/**
 * Builds the extras sent with a request to a Play Store service.
 */
public final class BundleHelper {

  public static Bundle of(String module) {
    Bundle extras = new Bundle();
    extras.putString("module", module);
    // Every request carries the module name and ProtocolVersion.VERSION.
    extras.putInt("playcore_version_code", ProtocolVersion.VERSION);
    return extras;
  }
}
