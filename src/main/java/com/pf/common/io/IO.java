package com.pf.common.io;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.util.concurrent.TimeUnit;

public final class IO {
    private IO() {}

    /**
     * Registers the channel for ops in a new selector of its own; key.selector() waits on it.
     */
    public static SelectionKey register(SelectableChannel ch, int ops) throws IOException {
        return ch.register(ch.provider().openSelector(), ops);
    }

    /**
     * Moves bytes once; when nothing moved, waits on the gate up to the timeout and tries once
     * more. Returns 0 when the channel stayed not ready, -1 at the end of stream.
     */
    public static int transfer(ChannelStream stream, ByteBuffer buf, long timeout, TimeUnit unit, Gate gate)
            throws IOException {
        int n = stream.transfer(buf);
        if (n == 0 && buf.hasRemaining() && gate.await(timeout, unit)) {
            n = stream.transfer(buf);
        }
        return n;
    }

    /**
     * Closes every one of them; the first failure is thrown after all were tried.
     */
    public static void close(Closeable... closeables) throws IOException {
        IOException first = null;
        for (Closeable c : closeables) {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (IOException e) {
                if (first == null) {
                    first = e;
                }
            }
        }
        if (first != null) {
            throw first;
        }
    }

    public static void closeQuietly(Closeable c) {
        try {
            close(c);
        } catch (IOException ignored) {
        }
    }

    public static boolean contentEquals(InputStream a, InputStream b) throws IOException {
        InputStream in1 = new BufferedInputStream(a);
        InputStream in2 = new BufferedInputStream(b);
        int ch;
        while ((ch = in1.read()) != -1) {
            if (ch != in2.read()) {
                return false;
            }
        }
        return in2.read() == -1;
    }
}
