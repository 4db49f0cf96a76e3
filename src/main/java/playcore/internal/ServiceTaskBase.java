package playcore.internal;

import app.tasks.TaskCompletionSource;

/**
 * A request that the client runs once its service is bound; a failure completes the base completer.
 */
public abstract class ServiceTaskBase implements Runnable {

  public final TaskCompletionSource baseCompleter;

  public ServiceTaskBase(TaskCompletionSource baseCompleter) {
    this.baseCompleter = baseCompleter;
  }

  public abstract void doRequest();

  /**
   * Only a RuntimeException reaches the completer here; a request that succeeds must complete the
   * task itself.
   */
  @Override
  public final void run() {
    try {
      doRequest();
    } catch (RuntimeException e) {
      baseCompleter.setException(e);
    }
  }
}
