/*
 * Completion listener for the request that fetches review info. On success it caches the result on
 * MainActivity as reviewInfo. On failure it leaves the field as it was, and ReviewRequestRunnable
 * returns early while that field is null.
 */
package app.keeper.handlers;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;
import com.prisavik.keeper.ui.MainActivity;

public final class ReviewInfoListener implements OnCompleteListener {
    public final MainActivity activity;

    @Override // app.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        if (task.isSuccessful()) {
            // The cast assumes the task's result is a ReviewInfo.
            mainActivity.reviewInfo = (ReviewInfo) task.getResult();
        }
    }
    public ReviewInfoListener(MainActivity activity) {
        this.activity=activity;
    }
}
