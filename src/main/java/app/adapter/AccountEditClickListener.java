/*
 * Opens ManagerActivity in update mode for the clicked account, passing its id and an "Update"
 * title, after storing the clicked position in the adapter's selectedPosition.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.prisavik.keeper.ui.ManagerActivity;

public class AccountEditClickListener implements View.OnClickListener {

    public final AccountAdapter adapter;
    public final int position;

    public AccountEditClickListener(final AccountAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(adapter.contextRef.get(), ManagerActivity.class);
        intent.putExtra("status", "update");
        intent.putExtra("id", adapter.accounts.get(position).id);
        intent.putExtra("managerTitle", "Update");
        // The entry is looked up again through selectedPosition, so both id extras hold the same
        // value.
        adapter.selectedPosition = position;
        intent.putExtra("id", adapter.accounts.get(adapter.selectedPosition).id);
        adapter.contextRef.get().startActivity(intent);
    }
}
