/*
 * Blocks until a selector reports the channel's key as writable, so that closing can keep flushing
 * buffered TLS bytes on a selectable channel.
 */
package ssl.channel;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.concurrent.Callable;

class WritableWaiter implements Callable {
    final SslChannel outer;
    final SelectionKey key;
    final Selector selector;

    WritableWaiter(final SslChannel channel, final SelectionKey key, final Selector selector) {
        this.outer = channel;
        this.key = key;
        this.selector = selector;
    }

    @Override
    public Object call() throws IOException {
        return waitWritable();
    }

    public Void waitWritable() throws IOException {
        while (!key.isWritable()) {
            // Each select waits up to ten seconds; a result of zero means nothing became ready in
            // that time and is reported as a socket timeout.
            if (selector.select(10000L) <= 0) {
                throw new SocketTimeoutException("Timed out to send data. (slow network?)");
            }
        }
        return null;
    }
}
