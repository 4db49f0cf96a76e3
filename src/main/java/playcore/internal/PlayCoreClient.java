/*
 * Lazily binds the review service and runs each ServiceTaskBase against it. run executes a task at
 * once when the service is connected; otherwise it queues the task and starts a bind, unless a
 * bind is already pending. onServiceConnected runs the queued tasks in order.
 * onServiceDisconnected clears the service and the bound flag so that the next run binds again.
 */
package playcore.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the Play Store app's review service and runs the tasks handed to it once bound.
 */
public final class PlayCoreClient implements ServiceConnection {

  public final Context context;
  public final Intent bindIntent;
  public final BinderConverter converter;
  public final List<ServiceTaskBase> pendingTasks = new ArrayList<>();
  public IInAppReviewService service;
  public boolean bound;

  public PlayCoreClient(Context context, Intent bindIntent, BinderConverter converter) {
    this.context = context;
    this.bindIntent = bindIntent;
    this.converter = converter;
  }

  public final void run(ServiceTaskBase task) {
    if (service != null) {
      task.run();
      return;
    }
    pendingTasks.add(task);
    if (bound) {
      return;
    }
    // If bindService returns false, no connection callback will follow, so every queued task is
    // failed here with a RemoteException. For example, two tasks queued before a failed bind both
    // fail.
    bound = context.bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
    if (!bound) {
      for (ServiceTaskBase pending : pendingTasks) {
        pending.baseCompleter.setException(new RemoteException("Failed to bind to the review service"));
      }
      pendingTasks.clear();
    }
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    service = (IInAppReviewService) converter.asReviewService(binder);
    for (ServiceTaskBase pending : pendingTasks) {
      pending.run();
    }
    pendingTasks.clear();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    service = null;
    bound = false;
  }
}
