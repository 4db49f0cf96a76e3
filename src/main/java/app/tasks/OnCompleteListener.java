package app.tasks;

/**
 * Called when a task completes, successfully or not.
 */
public interface OnCompleteListener<ResultT> {

    /**
     * Also called for failed tasks, so check the task's state before reading its result.
     */
    void onComplete(Task<ResultT> task);
}
