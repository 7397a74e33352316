package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool that i gives f when none was set: one thread a processor core plus one.
 */
public class s extends ThreadPoolExecutor {
    private static final int a = Runtime.getRuntime().availableProcessors() + 1;

    s(int poolSize) {
        super(poolSize, poolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    public static s a() {
        return new s(a);
    }
}
