/*
 * Shared click listener that does nothing; setting INSTANCE on a view makes its clicks have no
 * effect.
 */
package app.keeper.core.listeners;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class EmptyPasswordActionListener implements View.OnClickListener {
    public static final EmptyPasswordActionListener INSTANCE = new EmptyPasswordActionListener();

    @Override
    public final void onClick(View v) {
    }
}
