/*
 * Base ByteChannel that sends read, write, isOpen and close to whatever delegate() returns, asking
 * for it afresh on every call; subclasses only choose the target.
 */
package com.pf.av.io;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public abstract class DelegatingChannel implements ByteChannel {

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return delegate().read(dst);
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        return delegate().write(src);
    }

    @Override
    public boolean isOpen() {
        return delegate().isOpen();
    }

    @Override
    public void close() throws IOException {
        delegate().close();
    }

    protected abstract ByteChannel delegate();

}
