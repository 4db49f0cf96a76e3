/*
 * Calls a dispatcher's complete listener with the finished task; as a Runnable it can be handed to
 * an Executor.
 */
package app.tasks;

/**
 * Fires the {@link OnCompleteListener#onComplete(Task)} callback.
 */
public final class CompleteDispatchRunnable<ResultT> implements Runnable {

  public final CompleteDispatcher<ResultT> dispatcher;
  public final Task<ResultT> result;

  public CompleteDispatchRunnable(CompleteDispatcher<ResultT> dispatcher, Task<ResultT> result) {
    this.dispatcher = dispatcher;
    this.result = result;
  }

  @Override
  public final void run() {
    // The listener is read and called under the dispatcher's lock, so code changing it under that
    // lock cannot swap it mid-call; a null listener means nothing runs.
    synchronized (dispatcher.lock) {
      OnCompleteListener<ResultT> onComplete = dispatcher.listener;
      if (onComplete != null) {
        onComplete.onComplete(result);
      }
    }
  }
}
