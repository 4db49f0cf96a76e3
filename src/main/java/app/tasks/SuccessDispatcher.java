/*
 * Task listener entry that hands a successful task to a ResultDispatchRunnable on the given
 * executor and does nothing for a task that did not succeed; the listener may accept any supertype
 * of the result.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs {@link ResultDispatchRunnable} on its executor when the task succeeds.
 */
public final class SuccessDispatcher<ResultT> implements TaskDispatcher<ResultT> {

    public final Object lock = new Object();
    public final Executor executor;
    public SuccessListener<? super ResultT> listener;

    public SuccessDispatcher(Executor executor, SuccessListener<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task<ResultT> task) {
        if (task.isSuccessful()) {
            executor.execute(new ResultDispatchRunnable<>(this, task));
        }
    }
}
