/*
 * Hands a task's stored exception to the dispatcher's failure listener when run on an executor.
 */
package app.tasks;

/**
 * This class provides a method for dispatching and running {@link FailureListener} objects.
 */
public final class FailureDispatchRunnable<ResultT> implements Runnable {

    public final FailureDispatcher<ResultT> dispatcher;
    public final Task<ResultT> result;

    public FailureDispatchRunnable(FailureDispatcher<ResultT> dispatcher,
                                   Task<ResultT> result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public final void run() {
        // Locks are taken dispatcher first, then task; the task lock is held only to read the
        // exception, and the listener runs under the dispatcher lock alone.
        synchronized (dispatcher.lock) {
            FailureListener failureListener = dispatcher.listener;
            if (failureListener != null) {
                Task<ResultT> task = result;
                Exception exception;
                synchronized (task.lock) {
                    // The value is whatever setException stored, or null if the task completed
                    // through setResult.
                    exception = task.exception;
                }
                failureListener.onFailure(exception);
            }
        }
    }
}
