package app.tasks;

/**
 * Unchecked failure of a task.
 */
public class TaskException extends RuntimeException {

    public TaskException(String message) {
        super(message);
    }

    /**
     * With only a cause, the message becomes the cause's toString().
     */
    public TaskException(Throwable cause) {
        super(cause);
    }
}
