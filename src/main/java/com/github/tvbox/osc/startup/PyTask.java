/*
 * Startup task that gives the Python loader the application instance and then asks the PyService
 * obtained from ServiceLocator to load Python, returning its string result. It runs on the shared
 * pool executor rather than the main thread, and it reports that the main thread should wait for
 * it.
 */
package com.github.tvbox.osc.startup;

import android.content.Context;

import com.lorretec.PyService;
import com.lorretec.ServiceLocator;
import com.lorretec.StartupTask;
import com.lorretec.TaskExecutors;
import com.github.tvbox.osc.base.App;
import com.undcover.freedom.pyramid.PythonLoader;

import java.util.concurrent.Executor;

public final class PyTask extends StartupTask<String> {
  @Override
  public Executor createExecutor() {
    return TaskExecutors.getPool().executor;
  }

  @Override
  public String create(Context context) {
    PythonLoader.getInstance().setApplication(App.instance);
    PyService pyService = (PyService) ServiceLocator.get(PlayerTask.class);
    return pyService.loadPython();
  }

  @Override
  public boolean callCreateOnMainThread() {
    return false;
  }

  @Override
  public boolean waitOnMainThread() {
    return true;
  }
}
