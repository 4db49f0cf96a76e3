/*
 * Caches the four child views of one backup row, looked up once when the holder is created, so
 * binding only sets the name, the date and two button listeners.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavik.keeper.R;

/**
 * Provides details about the view elements specified in {@link R.layout#backup_file_item} XML layout file into class-type objects.
 */
public class BackupViewHolder extends RecyclerView.ViewHolder {

    public TextView backupName;
    public TextView backupDate;
    public Button deleteButton;
    public Button uploadButton;

    public BackupViewHolder(@NonNull View itemView) {
        super(itemView);

        // findViewById returns null for any id missing from backup_file_item.
        backupName = itemView.findViewById(R.id.backupFile);
        backupDate = itemView.findViewById(R.id.backupDate);
        deleteButton = itemView.findViewById(R.id.deleteBackupFile);
        uploadButton = itemView.findViewById(R.id.uploadToDrive);
    }
}
