/*
 * DelegatingChannel whose delegate is fixed to the channel given at construction.
 */
package com.pf.av.io;

import java.nio.channels.ByteChannel;

public class WrappedChannel extends DelegatingChannel {

    protected final ByteChannel ch;
    
    public WrappedChannel(ByteChannel ch) {
        this.ch = ch;
    }
    
    @Override
    protected ByteChannel delegate() {
        return ch;
    }

}
