package app.tasks;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that runs each command on a new background thread.
 */
public final class WorkerExecutor implements Executor {

    @Override
    public final void execute(Runnable command) {
        // One new thread per command, with no pool and no limit; the thread ends when the command
        // returns.
        new Thread(command).start();
    }
}
