/*
 * Restores the database from the clicked backup's file path. A failed restore shows a toast and
 * stops; success shows a snackbar that stays until its OK action, which finishes the restore
 * screen.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

public class BackupRestoreClickListener implements View.OnClickListener {

    public final BackupAdapter adapter;
    public final int position;

    public BackupRestoreClickListener(final BackupAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        String file = adapter.backups.get(position).filePath;
        try {
            adapter.dbHelper.restoreDatabase(file);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(view.getContext(), "The data could not be restored", Toast.LENGTH_LONG).show();
            return;
        }
        // LENGTH_INDEFINITE keeps the message up until OK is tapped or it is dismissed another
        // way.
        Snackbar snackbar = Snackbar.make(view, "The data was retrieved successfully", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("OK", new RestoreFinishClickListener(adapter));
        snackbar.show();
    }
}
