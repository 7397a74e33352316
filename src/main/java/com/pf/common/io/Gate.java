package com.pf.common.io;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Waits until a channel is ready for one direction of transfer.
 */
public interface Gate extends Closeable {
    /**
     * Returns true when the channel became ready within the timeout.
     */
    boolean await(long timeout, TimeUnit unit) throws IOException;
}
