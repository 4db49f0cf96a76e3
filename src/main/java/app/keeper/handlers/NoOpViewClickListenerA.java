package app.keeper.handlers;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpViewClickListenerA implements View.OnClickListener {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final NoOpViewClickListenerA INSTANCE = new NoOpViewClickListenerA();

    @Override
    public final void onClick(View v) {
    }
}
