package app.keeper.handlers;

import android.content.Intent;
import android.os.Build;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.prisavik.keeper.ui.MainActivity;

import java.util.concurrent.Executor;

public final class ReviewRequestRunnable implements Runnable
{
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        ReviewInfo reviewInfo = mainActivity.reviewInfo;
        if (reviewInfo == null) {
            return;
        }
        c.b.b.c.a.f.c_2 reviewManager = mainActivity.reviewManager;
        reviewManager.getClass();
        Intent reviewIntent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
        reviewIntent.putExtra("confirmation_intent", reviewInfo.a());
        reviewIntent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
        c.b.b.c.a.h.n taskSource = new c.b.b.c.a.h.n<>();
        reviewIntent.putExtra("result_receiver", new c.b.b.c.a.f.b_2(reviewManager.b, taskSource));
        mainActivity.startActivity(reviewIntent);
        c.b.b.c.a.h.r task = taskSource.a;
        ReviewCompleteListener completeListener = ReviewCompleteListener.INSTANCE;
        task.getClass();
        Executor executor = c.b.b.c.a.h.e.a;
        task.b.a(new c.b.b.c.a.h.g<>(executor, completeListener));
        task.c();
    }
    public ReviewRequestRunnable(MainActivity activity) {
        this.activity=activity;
    }
}
