/*
 * RecyclerView scroll listener that hides the activity's add-account button while scrolling down
 * and shows it again while scrolling up. A dy of 0 changes nothing.
 */
package app.keeper.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.prisavik.keeper.ui.MainActivity;

public  class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;


    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The visibility checks skip redundant calls. For example, dy = 12 while the button is
        // visible hides it once, and later downward events leave it hidden.
        if (dy > 0 && activity.addAccountButton.getVisibility() == 0) {
            activity.addAccountButton.hide();
        } else if (dy < 0 && activity.addAccountButton.getVisibility() != 0) {
            activity.addAccountButton.show();
        }
    }
    public ScrollVisibilityListener(MainActivity activity) {
        this.activity=activity;
    }
}
