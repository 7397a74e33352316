/*
 * Builds the two pieces that IO.transfer combines: ChannelStream adapters over a readable or
 * writable channel, and SelectGate waiters for read or write readiness. A caller pairs forReading
 * with readGate, or forWriting with writeGate, on the same non-blocking channel.
 */
package com.pf.common.io;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.WritableByteChannel;

public final class StreamAdapters {
    private StreamAdapters() {}

    public static ChannelStream forReading(final ReadableByteChannel ch) {
        return new ChannelStream() {
            @Override
            public int transfer(ByteBuffer buf) throws IOException {
                // Returns -1 at the end of the stream, which IO.transfer passes back unchanged.
                return ch.read(buf);
            }
        };
    }

    public static ChannelStream forWriting(final WritableByteChannel ch) {
        return new ChannelStream() {
            @Override
            public int transfer(ByteBuffer buf) throws IOException {
                return ch.write(buf);
            }
        };
    }

    public static SelectGate readGate(SelectableChannel ch) throws IOException {
        return new SelectGate(ch, SelectionKey.OP_READ);
    }

    public static SelectGate writeGate(SelectableChannel ch) throws IOException {
        return new SelectGate(ch, SelectionKey.OP_WRITE);
    }
}
