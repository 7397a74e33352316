/*
 * Names each thread of the default handshake pool with a running counter, so threads read
 * SSLChannel #1, #2 and so on.
 */
package ssl.channel;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class SslThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    SslThreadFactory() {
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(r, "SSLChannel #" + threadCount.getAndIncrement());
    }
}
