package app.keeper.handlers;

import com.google.android.play.core.review.ReviewInfo;
import com.prisavik.keeper.ui.MainActivity;

public final class ReviewInfoListener implements c.b.b.c.a.h.a_2 {
    public final MainActivity activity;

    @Override // c.b.b.c.a.h.a_2
    public final void a(c.b.b.c.a.h.r task) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        if (task.e()) {
            mainActivity.reviewInfo = (ReviewInfo) task.d();
        }
    }
    public ReviewInfoListener(MainActivity activity) {
        this.activity=activity;
    }
}
