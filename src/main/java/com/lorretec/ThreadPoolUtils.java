/*
 * Hands out a single process-wide cached thread pool, chosen by a type code.
 */
package com.lorretec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {

    public static final int TYPE_CACHED = -2;

    /**
     * A cached pool creates threads on demand, reuses idle ones, and ends those left idle for 60
     * seconds.
     */
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor(int type) {
        if (type == TYPE_CACHED) {
            return cachedPool;
        }
        // Only TYPE_CACHED is known; any other code, such as 0, throws.
        throw new IllegalArgumentException("no pool of type " + type);
    }
}
