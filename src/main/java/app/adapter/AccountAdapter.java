package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.db.KeeperDatabaseHelper;
import app.db.KeeperEntry;

import com.prisavik.keeper.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @see KeeperEntry
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {

    /**
     * Starts as the same list object as originalAccounts, so removing from one also removes from
     * the other.
     */
    public List<KeeperEntry> accounts;
    public List<KeeperEntry> originalAccounts;
    /**
     * A weak reference so the adapter does not keep the activity alive; get() can return null
     * after the activity is gone.
     */
    public WeakReference<Context> contextRef;
    public KeeperDatabaseHelper dbHelper;
    public int selectedPosition;

    /**
     * @param context  The context used for animations, starting activities and the database helper.
     * @param accounts The entries which will be shown as items in the RecyclerView.
     * @see R.layout#account_item
     */
    public AccountAdapter(Context context, List<KeeperEntry> accounts) {
        this.accounts = accounts;
        this.contextRef = new WeakReference<>(context);
        originalAccounts = accounts;
        // Each adapter creates its own database helper for deletions.
        dbHelper = new KeeperDatabaseHelper(context);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // inflate the layout file for each item of RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountViewHolder holder, final int position) {

        // The animation is set again on every bind, including rebinds of recycled views.
        holder.itemContainer.setAnimation(AnimationUtils.loadAnimation(contextRef.get(), R.anim.alpha_animation));
        holder.accountName.setText(accounts.get(position).accountName);
        holder.accountMail.setText(accounts.get(position).accountMail);

        // click listener for the whole item
        holder.itemView.setOnClickListener(new AccountDetailsClickListener(AccountAdapter.this, position));

        // click listener for update button
        holder.updateButton.setOnClickListener(new AccountEditClickListener(AccountAdapter.this, position));

        // click listener for delete button
        holder.deleteButton.setOnClickListener(new AccountDeleteClickListener(AccountAdapter.this, position, holder));

    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
