/*
 * Waiter for channels that cannot be selected: each call sleeps ten milliseconds, and the caller
 * then retries flushing output.
 */
package ssl.channel;

import java.util.concurrent.Callable;

class SleepWaiter implements Callable {
    final SslChannel outer;

    SleepWaiter(final SslChannel channel) {
        this.outer = channel;
    }

    @Override
    public Object call() throws InterruptedException {
        return pause();
    }

    public Void pause() throws InterruptedException {
        Thread.sleep(10);
        return null;
    }
}
