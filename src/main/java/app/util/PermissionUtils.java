package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 *   This utility class checks current version of device and requests permissions accordingly.
 * */
public class PermissionUtils
{

    public static void  requestStoragePermission(Context context){

             Activity activity = (Activity) context;
             int permissionCompatFlag = b.j.b.a_2.b;
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                 activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
             }
             b.j.b.a_2.d(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1918);

    }

    public static boolean isRuntimePermissionRequired(){
         return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    }
}
