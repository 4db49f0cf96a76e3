/*
 * Launches the in-app review flow from MainActivity. It returns early below API 21 or while no
 * reviewInfo has been cached. Otherwise it starts PlayCoreDialogWrapperActivity with three extras
 * and starts a task that tracks the result. The extras are the value of reviewInfo.a(), the
 * window's current system UI flags, and a result receiver. ReviewCompleteListener is attached to
 * that task on the main-thread executor.
 */
package app.keeper.handlers;

import android.content.Intent;
import android.os.Build;

import app.inappreview.MainHandlerHolder;
import app.inappreview.ReviewResultReceiver;
import app.tasks.CompleteDispatcher;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskExecutors;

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
        MainHandlerHolder reviewManager = mainActivity.reviewManager;
        reviewManager.getClass();
        Intent reviewIntent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
        reviewIntent.putExtra("confirmation_intent", reviewInfo.a());
        // Sends the activity's current system UI visibility flags under "window_flags".
        reviewIntent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        // The receiver is given the review manager's main handler and the completion source, which
        // ties the dialog's result to taskSource.task.
        reviewIntent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.mainHandler, taskSource));
        mainActivity.startActivity(reviewIntent);
        Task task = taskSource.task;
        ReviewCompleteListener completeListener = ReviewCompleteListener.INSTANCE;
        task.getClass();
        Executor executor = TaskExecutors.mainThreadExecutor;
        // The listener is wrapped with the main-thread executor, and notifyListeners is called
        // right after it is added.
        task.listeners.add(new CompleteDispatcher<>(executor, completeListener));
        task.notifyListeners();
    }
    public ReviewRequestRunnable(MainActivity activity) {
        this.activity=activity;
    }
}
