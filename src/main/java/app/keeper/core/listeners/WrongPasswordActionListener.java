/*
 * Shared click listener that does nothing; setting INSTANCE on a view makes its clicks have no
 * effect.
 */
package app.keeper.core.listeners;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class WrongPasswordActionListener implements View.OnClickListener {
    public static final WrongPasswordActionListener INSTANCE = new WrongPasswordActionListener();

    @Override
    public final void onClick(View v) {
    }
}
