package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.db.KeeperDatabaseHelper;

import com.prisavik.keeper.R;

import java.util.List;

/**
 * @see BackupFileItem
 */
public class BackupAdapter extends RecyclerView.Adapter<BackupViewHolder> {

    /**
     * A strong reference, so the adapter keeps its activity alive.
     */
    public Context context;
    public List<BackupFileItem> backups;
    public KeeperDatabaseHelper dbHelper;

    /**
     * @param context The necessary context parameter for inflating the XML layout files.
     * @param backups The backup files which will be shown as items in the RecyclerView.
     * @see R.layout#backup_file_item
     */
    public BackupAdapter(Context context, List<BackupFileItem> backups) {
        this.context = context;
        this.backups = backups;
        dbHelper = new KeeperDatabaseHelper(context);
    }

    @NonNull
    @Override
    public BackupViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // inflate the layout file for each item of RecyclerView
        View view = LayoutInflater.from(context).inflate(R.layout.backup_file_item, parent, false);
        return new BackupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BackupViewHolder holder, final int position) {
        // The name is captured once, so the delete and share listeners act on the file shown in
        // this row.
        final String fileName = backups.get(position).fileName;

        holder.backupName.setText(fileName);
        holder.backupDate.setText(backups.get(position).backupDate);

        holder.deleteButton.setOnClickListener(new BackupDeleteClickListener(BackupAdapter.this, position, fileName));

        holder.uploadButton.setOnClickListener(new BackupShareClickListener(BackupAdapter.this, fileName));

        holder.itemView.setOnClickListener(new BackupRestoreClickListener(BackupAdapter.this, position));

    }

    @Override
    public int getItemCount() {
        return backups.size();
    }
}
