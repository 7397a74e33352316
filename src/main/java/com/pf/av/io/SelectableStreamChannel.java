/*
 * StreamChannel that pairs each direction with a gate on a selectable channel. Reads and writes go
 * through IO.transfer with a 100 ms timeout and the matching gate. Closing shuts both gates before
 * the wrapped channel.
 */
package com.pf.av.io;

import com.pf.common.io.ChannelStream;
import com.pf.common.io.Gate;
import com.pf.common.io.IO;
import com.pf.common.io.SelectGate;
import com.pf.common.io.StreamAdapters;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectableChannel;
import java.util.concurrent.TimeUnit;

class SelectableStreamChannel extends StreamChannel {
    
    final SelectGate readGate;
    final SelectGate writeGate;

    @SuppressWarnings("resource")
    SelectableStreamChannel(ByteChannel ch, SelectableChannel selCh)
            throws IOException {
        super(ch);

        // The gates watch selCh, which may differ from ch: for tls, ch is the encrypting channel
        // and selCh is its socket.
        readGate = StreamAdapters.readGate(selCh);
        writeGate = StreamAdapters.writeGate(selCh);
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return transfer(readStream, readGate, dst);
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        return transfer(writeStream, writeGate, src);
    }

    @Override
    public void close() throws IOException {
        IO.close(readGate, writeGate);
        super.close();
    }

    private int transfer(ChannelStream stream, Gate gate, ByteBuffer buf) throws IOException {
        // Both directions share this helper; only the stream and the gate differ.
        return IO.transfer(stream, buf, 100L, TimeUnit.MILLISECONDS, gate);
    }
}
