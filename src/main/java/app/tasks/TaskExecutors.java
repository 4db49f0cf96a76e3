package app.tasks;

import java.util.concurrent.Executor;

/**
 * Holds references to common implementations of {@link Executor} used for listener method invocations.
 */
public final class TaskExecutors {

    /**
     * This executor operates on the main thread, making use of the main {@link android.os.Looper}.
     */
    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    /**
     * Second shared executor, kept alongside the main thread one.
     */
    public static final Executor workerExecutor = new WorkerExecutor();

}
