package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The dispatchers waiting on one task; each is run once, when the task is complete.
 */
public final class ListenerList<ResultT> {

    public final Queue<TaskDispatcher<ResultT>> dispatchers = new ArrayDeque<>();

    public final void add(TaskDispatcher<ResultT> dispatcher) {
        synchronized (dispatchers) {
            dispatchers.add(dispatcher);
        }
    }

    /**
     * Polls one dispatcher at a time under the lock and calls it outside the lock. Each is removed
     * before it runs, so it runs at most once.
     */
    public final void dispatch(Task<ResultT> task) {
        while (true) {
            TaskDispatcher<ResultT> dispatcher;
            synchronized (dispatchers) {
                dispatcher = dispatchers.poll();
            }
            if (dispatcher == null) {
                return;
            }
            dispatcher.dispatch(task);
        }
    }
}
