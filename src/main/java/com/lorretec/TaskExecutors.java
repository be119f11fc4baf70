/*
 * Wraps an Executor. The shared pool instance wraps ThreadPoolUtils' cached pool, which startup
 * tasks use.
 */
package com.lorretec;

import java.util.concurrent.Executor;

public class TaskExecutors {

    /**
     * Built once when the class loads, so every getPool caller gets the same instance and
     * executor.
     */
    private static final TaskExecutors pool = new TaskExecutors(ThreadPoolUtils.getExecutor(ThreadPoolUtils.TYPE_CACHED));

    public final Executor executor;

    public TaskExecutors(Executor executor) {
        this.executor = executor;
    }

    public static TaskExecutors getPool() {
        return pool;
    }
}
