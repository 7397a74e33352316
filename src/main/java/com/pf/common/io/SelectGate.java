package com.pf.common.io;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.concurrent.TimeUnit;

/**
 * A gate over a selector of its own, in which the channel is registered for one operation.
 * The channel must be in non-blocking mode.
 */
public final class SelectGate implements Gate {
    private final Selector selector;
    private final SelectionKey key;

    SelectGate(SelectableChannel ch, int ops) throws IOException {
        selector = ch.provider().openSelector();
        key = ch.register(selector, ops);
    }

    @Override
    public boolean await(long timeout, TimeUnit unit) throws IOException {
        final int n = selector.select(Math.max(1L, unit.toMillis(timeout)));
        // The key leaves the selected set so that the next wait sees it ready anew.
        selector.selectedKeys().clear();
        return n > 0;
    }

    @Override
    public void close() throws IOException {
        key.cancel();
        selector.close();
    }
}
