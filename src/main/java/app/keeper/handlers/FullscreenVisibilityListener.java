/*
 * Listens for system UI visibility changes on a view. Whenever bit 4 of the reported flags is
 * clear, it sets the view's visibility flags back to 1798.
 */
package app.keeper.handlers;

import android.view.View;

import com.prisavik.keeper.ui.SplashActivity;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int flags) {
        View decorView = this.view;
        int defaultCount = SplashActivity.defaultCount;

        // For example, reported flags of 0 cause the reset, while flags of 4 leave the view alone.
        if ((flags & 4) == 0) {
            decorView.setSystemUiVisibility(1798);
        }
    }
    public FullscreenVisibilityListener(View view) {
        this.view=view;
    }
}
