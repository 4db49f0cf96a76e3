package app.tasks;

/**
 * Receives the value of a task that succeeded.
 */
public interface SuccessListener<ResultT> {

    /**
     * Called when the {@link Task} completes successfully.
     *
     * @param result the successful result of the task.
     */
    void onSuccess(ResultT result);
}
