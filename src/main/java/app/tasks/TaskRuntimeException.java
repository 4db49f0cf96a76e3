package app.tasks;

/**
 * Wraps the exception with which a task failed.
 */
public class TaskRuntimeException extends TaskException {

    /**
     * Thrown by Task.getResult, with the task's failure kept as the cause.
     */
    public TaskRuntimeException(Throwable cause) {
        super(cause);
    }
}
