/*
 * Asks for confirmation before deleting one account row, then removes it from both the database
 * and the adapter's list. The adapter's bind step supplies the position and holder. On Yes it
 * deletes by the entry's id, drops the list item, refreshes the RecyclerView, shows a snackbar on
 * the row's view and toggles MainActivity's hint view, so the adapter's context must be a
 * MainActivity.
 */
package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.prisavik.keeper.R;
import com.prisavik.keeper.ui.MainActivity;

public class AccountDeleteClickListener implements View.OnClickListener {

    public final AccountAdapter adapter;
    public final int position;
    public final AccountViewHolder holder;

    public AccountDeleteClickListener(final AccountAdapter adapter, final int position, final AccountViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.contextRef.get(), R.style.AlertDialogCustom);
        builder.setTitle("Warning");
        builder.setMessage("Are you sure you want do delete this item?");
        builder.setIcon(R.drawable.ic_baseline_warning_24);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // get record id and record position for delete record from RecyclerView and database
                adapter.dbHelper.deleteEntry(adapter.accounts.get(position).id);
                // This comes after the database delete has read the id at this index, because
                // removing shifts later entries down: removing index 2 of five moves the old index
                // 3 there.
                adapter.accounts.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinds every visible row, so each gets fresh click listeners carrying its
                // shifted position.
                adapter.notifyDataSetChanged();
                Snackbar snackbar = Snackbar.make(holder.itemView, "Account deleted successfully", Snackbar.LENGTH_LONG);
                snackbar.setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                    }
                });
                snackbar.show();

                // An empty list shows the hint view; any other size hides it.
                if (adapter.accounts.size() == 0) {
                    ((MainActivity)adapter.contextRef.get()).hintView.setVisibility(View.VISIBLE);
                } else {
                    ((MainActivity)adapter.contextRef.get()).hintView.setVisibility(View.GONE);
                }
            }
        };
        builder.setPositiveButton("Yes", yesListener);
        DialogInterface.OnClickListener nullListener = null;
        // With no listener the No button only dismisses the dialog.
        builder.setNegativeButton("No", nullListener);
        builder.create().show();
    }
}
