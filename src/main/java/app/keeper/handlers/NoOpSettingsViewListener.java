/*
 * Click handler whose onClick has no effect; the single shared INSTANCE serves any view that needs
 * an inert listener.
 */
package app.keeper.handlers;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpSettingsViewListener implements View.OnClickListener {
    public static final NoOpSettingsViewListener INSTANCE = new NoOpSettingsViewListener();

    @Override
    public final void onClick(View v) {
    }
}
