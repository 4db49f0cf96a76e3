package app.adapter;

import android.content.Intent;
import android.view.View;

import com.prisavik.keeper.ui.DetailsActivity;
import com.prisavik.keeper.ui.MainActivity;

/**
 * A listening-class which is triggered by a click on an item and shows its details by starting
 * {@link DetailsActivity} for that item.
 *
 * @see android.view.View.OnClickListener
 */
public class AccountDetailsClickListener implements View.OnClickListener {

    public final AccountAdapter adapter;
    public final int position;

    public AccountDetailsClickListener(final AccountAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The position is fixed at bind time, so it can be stale after items are inserted or
        // removed before it.
        int selectedPosition = position;
        // The weak reference may already be cleared, and the intent is built with whatever context
        // it returns.
        Intent intent = new Intent(adapter.contextRef.get(), DetailsActivity.class);
        intent.putExtra("id", adapter.accounts.get(selectedPosition).id);
        // The position is sent along with the id, so the result handler in MainActivity can find
        // the row.
        intent.putExtra("position", selectedPosition);
        ((MainActivity) adapter.contextRef.get()).startActivityForResult(intent, 6565);
    }
}
