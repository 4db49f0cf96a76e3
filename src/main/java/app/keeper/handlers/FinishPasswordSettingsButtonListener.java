/*
 * View click handler that finishes the PasswordSettingsActivity it was built with; the clicked
 * view is ignored, so it works on any button of that screen.
 */
package app.keeper.handlers;

import android.view.View;

import com.prisavik.keeper.ui.PasswordSettingsActivity;

/**
 * Click listener that finishes the {@link PasswordSettingsActivity}.
 */
public final class FinishPasswordSettingsButtonListener implements View.OnClickListener {
    public final PasswordSettingsActivity activity;

    public FinishPasswordSettingsButtonListener(PasswordSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
