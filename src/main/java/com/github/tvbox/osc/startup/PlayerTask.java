/*
 * A startup task whose result is a PyService; calling that service loads Python through
 * PythonLoader. create runs on the main thread during App start, and start does not block on it.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.PyService;
import com.lorretec.StartupTask;
import com.lorretec.TaskExecutors;
import com.undcover.freedom.pyramid.PythonLoader;

import java.util.concurrent.Executor;

/** Runs before PyTask; its result is the service that loads Python. */
public final class PlayerTask extends StartupTask<PyService> {
  @Override
  public Executor createExecutor() {
    return TaskExecutors.getPool().executor;
  }

  @Override
  public PyService create(Context context) {
    // Nothing is loaded here; loading happens only when the returned service's loadPython is
    // called.
    return () -> PythonLoader.getInstance().load();
  }

  @Override
  public boolean callCreateOnMainThread() {
    // True, so StartupTask.start runs create inline on the thread that called it, not on this
    // task's executor.
    return true;
  }

  @Override
  public boolean waitOnMainThread() {
    return false;
  }
}
