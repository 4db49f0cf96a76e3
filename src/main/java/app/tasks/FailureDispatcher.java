/*
 * Task listener entry that hands a failed task to a FailureDispatchRunnable on the given executor;
 * a task that succeeded is dropped without running anything.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs {@link FailureDispatchRunnable} on its executor when the task fails.
 */
public final class FailureDispatcher<ResultT> implements TaskDispatcher<ResultT> {

    public final Object lock = new Object();
    public final Executor executor;
    public FailureListener listener;

    public FailureDispatcher(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task<ResultT> task) {
        if (!task.isSuccessful()) {
            executor.execute(new FailureDispatchRunnable<>(this, task));
        }
    }
}
