package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs {@link CompleteDispatchRunnable} on its executor when the task completes in any way.
 */
public final class CompleteDispatcher<ResultT> implements TaskDispatcher<ResultT> {

    public final Object lock = new Object();
    public final Executor executor;
    public OnCompleteListener<ResultT> listener;

    public CompleteDispatcher(Executor executor, OnCompleteListener<ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task<ResultT> task) {
        // Nothing is checked here, so this runs for both successful and failed tasks, always
        // through the executor.
        executor.execute(new CompleteDispatchRunnable<>(this, task));
    }
}
