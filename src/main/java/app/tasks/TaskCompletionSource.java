/*
 * Producer side of a Task: it owns a new Task and forwards either a result or an exception to it.
 */
package app.tasks;

/**
 * Completes the task it holds.
 */
public final class TaskCompletionSource<ResultT> {

    public final Task<ResultT> task = new Task<>();

    public final void setResult(ResultT result) {
        task.setResult(result);
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }
}
