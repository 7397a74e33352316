package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool that FabricBuilder gives Fabric when none was set: one thread a processor core
 * plus one.
 */
public class DefaultThreadPoolExecutor extends ThreadPoolExecutor {
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;

    DefaultThreadPoolExecutor(int poolSize) {
        super(poolSize, poolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    public static DefaultThreadPoolExecutor create() {
        return new DefaultThreadPoolExecutor(POOL_SIZE);
    }
}
