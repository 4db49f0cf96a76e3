/*
 * Click listener whose onClick does nothing, offered as one shared stateless INSTANCE.
 */
package app.keeper.handlers;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
