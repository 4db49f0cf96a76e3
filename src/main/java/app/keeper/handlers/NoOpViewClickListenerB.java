package app.keeper.handlers;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpViewClickListenerB implements View.OnClickListener {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final NoOpViewClickListenerB INSTANCE = new NoOpViewClickListenerB();

    @Override
    public final void onClick(View v) {
    }
}
