package app.tasks;

/**
 * A listener waiting in a task's {@link ListenerList}.
 */
public interface TaskDispatcher<ResultT> {

    /**
     * Called once the task is complete.
     */
    void dispatch(Task<ResultT> task);
}
