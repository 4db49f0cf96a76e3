/*
 * Finishes the restore screen when OK is tapped on the success snackbar; the adapter's context
 * must be a RestoreActivity, or the cast throws ClassCastException.
 */
package app.adapter;

import android.view.View;

import com.prisavik.keeper.ui.RestoreActivity;

public class RestoreFinishClickListener implements View.OnClickListener {

    public final BackupAdapter adapter;

    public RestoreFinishClickListener(final BackupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        ((RestoreActivity) adapter.context).finish();
    }
}
