/*
 * Two static helpers for storage permissions. One asks for write access from an Activity; the
 * other reports whether the running API level is 23 or higher.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 *   This utility class checks current version of device and requests permissions accordingly.
 * */
public class PermissionUtils
{

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The answer comes
     * back to that activity with request code 1918. The rationale check runs only on API 23 and
     * up, where the method exists.
     */
    public static void  requestStoragePermission(Context context){

             Activity activity = (Activity) context;
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
             }
             ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1918);

    }

    /**
     * True on API 23 and up, the levels where dangerous permissions are granted at runtime and not
     * at install.
     */
    public static boolean isRuntimePermissionRequired(){
         return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    }
}
