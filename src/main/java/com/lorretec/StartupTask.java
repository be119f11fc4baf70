/*
 * Base type for the pieces of application start. start walks the tasks in array order and wraps
 * each create in a FutureTask that stores the result in ServiceLocator. Each future either runs
 * inline on the calling thread or goes to the task's executor. Tasks that ask to be waited for are
 * joined at the end, in the same order.
 */
package com.lorretec;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** A piece of the app's start; its result is kept in {@link ServiceLocator} under the task's class. */
public abstract class StartupTask<T> {

    public abstract T create(Context context);

    public abstract Executor createExecutor();

    /**
     * True runs create inline on the thread that called start.
     */
    public abstract boolean callCreateOnMainThread();

    /**
     * True makes start block until this task's create has finished.
     */
    public abstract boolean waitOnMainThread();

    /** Runs the tasks in order, each on the main thread or on its executor; returns once those that ask to be waited for are done. */
    public static void start(Context context, StartupTask<?>... tasks) {
        List<FutureTask<?>> waits = new ArrayList<>();
        for (StartupTask<?> task : tasks) {
            // Wrapping every task in a FutureTask gives inline and executor runs one shared path
            // and lets start wait on either kind.
            FutureTask<Object> future = new FutureTask<>(() -> {
                Object result = task.create(context);
                // The key is the concrete class, for example PlayerTask.class, and
                // ServiceLocator.get must be called with that same class.
                ServiceLocator.put(task.getClass(), result);
                return result;
            });
            if (task.callCreateOnMainThread()) {
                // An inline failure is caught inside the future rather than thrown, so it surfaces
                // only if the task is also waited on.
                future.run();
            } else {
                task.createExecutor().execute(future);
            }
            // An inline task is already done at this point, so waiting only holds the caller for
            // tasks on an executor.
            if (task.waitOnMainThread()) {
                waits.add(future);
            }
        }
        for (FutureTask<?> future : waits) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                // A failed or interrupted wait ends start with this exception; the later tasks
                // have already been launched.
                throw new IllegalStateException("startup task failed", e);
            }
        }
    }
}
