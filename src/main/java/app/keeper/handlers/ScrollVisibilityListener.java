package app.keeper.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.prisavik.keeper.ui.MainActivity;

public  class ScrollVisibilityListener extends RecyclerView.q {
    public final MainActivity activity;


    @Override // androidx.recyclerview.widget.RecyclerView.q
    public void b(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && activity.addAccountButton.getVisibility() == 0) {
            activity.addAccountButton.i(null, true);
        } else if (dy < 0 && activity.addAccountButton.getVisibility() != 0) {
            activity.addAccountButton.o(null, true);
        }
    }
    public ScrollVisibilityListener(MainActivity activity) {
        this.activity=activity;
    }
}
