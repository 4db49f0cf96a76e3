/*
 * Shared completion listener for the in-app review task. It ignores the task's result, so the
 * review outcome triggers nothing.
 */
package app.keeper.handlers;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

import com.prisavik.keeper.ui.MainActivity;

public final class ReviewCompleteListener implements OnCompleteListener {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override // app.tasks.OnCompleteListener
    public final void onComplete(Task task) {
    }
}
