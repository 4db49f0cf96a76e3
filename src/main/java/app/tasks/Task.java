package app.tasks;

/**
 * Holds the result or the failure of an asynchronous operation and notifies the registered listeners once it is complete.
 *
 * @param <ResultT> the type of the result.
 */
public final class Task<ResultT> {

    /**
     * Guards value, complete and exception; listeners are dispatched outside it.
     */
    public final Object lock = new Object();

    /**
     * Notifies the registered listeners when this task is complete.
     */
    public final ListenerList<ResultT> listeners = new ListenerList<>();
    public ResultT value;
    public boolean complete;
    public Exception exception;

    /**
     * Completes this {@link Task} successfully.
     *
     * @param result the result of this task.
     */
    public final void setResult(ResultT result) {
        synchronized (lock) {
            // A task completes once; a second setResult or setException throws.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.value = result;
        }
        // Dispatch happens after the lock is released, so listeners can call getResult without
        // blocking.
        listeners.dispatch(this);
    }

    /**
     * Completes this {@link Task} with a failure.
     *
     * @param exception the exception with which this task failed.
     */
    public final void setException(Exception exception) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.exception = exception;
        }
        // The exception may be null, in which case isSuccessful and getResult treat the task as a
        // success.
        listeners.dispatch(this);
    }

    /**
     * Gets the result of this {@link Task}.
     *
     * @throws TaskRuntimeException in the event the task failed to execute.
     * @throws IllegalStateException if this {@link Task} is not yet complete.
     * @return the completed result of this {@link Task}.
     */
    public final ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A failure wins over the value: getResult throws even when a value was set.
            if (exception != null) {
                throw new TaskRuntimeException(exception);
            }
            return value;
        }
    }

    /**
     * Notifies the listeners again if this task is already complete.
     */
    public final void notifyListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.dispatch(this);
    }

    /**
     * @return true if this {@link Task} was completed successfully, false if this {@link Task} was completed erroneously, unsuccessfully, or
     * has not finished yet.
     */
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }
}
