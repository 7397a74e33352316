package com.pf.common.io;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One direction of a channel: reads into or writes from the buffer, returning the bytes moved.
 */
public interface ChannelStream {
    int transfer(ByteBuffer buf) throws IOException;
}
