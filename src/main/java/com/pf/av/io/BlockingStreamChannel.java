/*
 * StreamChannel that moves data by calling the read or write stream's transfer directly, with no
 * readiness gate or timeout.
 */
package com.pf.av.io;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

class BlockingStreamChannel extends StreamChannel {
    
    BlockingStreamChannel(ByteChannel ch) {
        super(ch);
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return readStream.transfer(dst);
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        return writeStream.transfer(src);
    }
}
