/*
 * Snackbar action listener for the restore success message. Snackbar itself hides the bar when the
 * action is tapped. onClick only reads SettingsActivity.defaultCount.
 */
package app.keeper.handlers;

import android.view.View;

import com.prisavik.keeper.ui.SettingsActivity;

public final class OkClickListener  implements View.OnClickListener
{
    public static final OkClickListener INSTANCE = new OkClickListener();

    @Override
    public final void onClick(View view) {
        int defaultCount = SettingsActivity.defaultCount;
    }
}
