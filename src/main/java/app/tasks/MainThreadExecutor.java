package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} implementation which runs tasks on the main thread, using a {@link Handler}.
 */
public final class MainThreadExecutor implements Executor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        // Commands run later in posting order, never inline on the calling thread.
        mainHandler.post(command);
    }
}
