/*
 * Caches the five child views of one account row, so binding only has to set the text, animation
 * and listeners. Each lookup runs once per inflated row, when the RecyclerView creates the holder.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavik.keeper.R;

/**
 * Provides details about the view elements specified in {@link R.layout#account_item} XML layout file into class-type objects.
 */
public class AccountViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout itemContainer;
    public TextView accountName;
    public TextView accountMail;
    public Button updateButton;
    public Button deleteButton;

    public AccountViewHolder(@NonNull final View itemView) {
        super(itemView);

        // findViewById returns null when an id is absent from the inflated layout, so each of
        // these ids must exist in account_item.
        accountName = itemView.findViewById(R.id.accountName);
        accountMail = itemView.findViewById(R.id.accountMail);
        updateButton = itemView.findViewById(R.id.updateAccount);
        deleteButton = itemView.findViewById(R.id.deleteAccount);
        itemContainer = itemView.findViewById(R.id.itemContainer);

    }

}
