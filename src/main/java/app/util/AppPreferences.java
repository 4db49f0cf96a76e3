/*
 * Wraps one named SharedPreferences file. getStatus reads its boolean "status" key and returns
 * false when the key was never saved.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences
{
    public SharedPreferences preferences;

    public AppPreferences(Context context) {

        preferences=context.getSharedPreferences("com.example.keeper",0);
    }


    public boolean getStatus(){
       return preferences.getBoolean("status",false);
    }
}
