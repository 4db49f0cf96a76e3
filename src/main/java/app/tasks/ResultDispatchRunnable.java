package app.tasks;

/**
 * This class provides a method for dispatching and running {@link SuccessListener} objects, and is responsible for actually notifying any
 * listeners when a task completes successfully.
 *
 * @param <ResultT> the result of the task.
 */
public final class ResultDispatchRunnable<ResultT> implements Runnable {

    public final SuccessDispatcher<ResultT> dispatcher;
    public final Task<ResultT> result;

    public ResultDispatchRunnable(SuccessDispatcher<ResultT> dispatcher,
                                  Task<ResultT> result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (dispatcher.lock) {
            SuccessListener<? super ResultT> listener = dispatcher.listener;
            if (listener != null) {
                // getResult throws if the task failed, so this must only be dispatched for
                // successful tasks.
                listener.onSuccess(result.getResult());
            }
        }
    }
}
