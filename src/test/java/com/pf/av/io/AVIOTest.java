/*
 * Exercises AVIO.open against a local ServerSocket. Bytes written through the returned channel
 * reach the peer, a read with nothing pending returns 0, bytes the peer sends arrive over repeated
 * reads, and a peer shutdown ends reads with -1. A second test expects a udp address to be refused
 * with UnsupportedAddressTypeException.
 */
package com.pf.av.io;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.UnsupportedAddressTypeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AVIOTest {
    @Test
    public void tcpChannelWritesAndReadsThroughGates() throws Exception {
        // Port 0 lets the OS pick a free port, which getLocalPort reads back, so runs do not
        // collide on a fixed port.
        try (ServerSocket server = new ServerSocket(0)) {
            // open connects before accept is called; the connection waits in the server's backlog,
            // so accept then returns at once.
            ByteChannel ch = (ByteChannel) AVIO.open("tcp://127.0.0.1:" + server.getLocalPort(), 0, null);
            try (Socket peer = server.accept()) {
                // write must report all three bytes as written in a single call.
                assertEquals(3, ch.write(ByteBuffer.wrap(new byte[]{1, 2, 3})));
                InputStream in = peer.getInputStream();
                assertEquals(1, in.read());
                assertEquals(2, in.read());
                assertEquals(3, in.read());

                ByteBuffer dst = ByteBuffer.allocate(8);
                // Nothing sent yet: the read gate times out and nothing is read.
                assertEquals(0, ch.read(dst));
                OutputStream out = peer.getOutputStream();
                out.write(new byte[]{7, 8});
                out.flush();
                int n = 0;
                // Reads may return 0 while the gate times out, so up to 50 attempts add into n
                // until both bytes arrive. The earlier read left dst at position 0, so 7 and 8
                // land at indexes 0 and 1.
                for (int i = 0; i < 50 && n < 2; i++) {
                    n += ch.read(dst);
                }
                assertEquals(2, n);
                assertEquals(7, dst.get(0));
                assertEquals(8, dst.get(1));

                // Half-closing the peer's output sends end of stream. Reads keep returning 0 until
                // it is seen, then return -1.
                peer.shutdownOutput();
                int r = 0;
                for (int i = 0; i < 50 && r == 0; i++) {
                    r = ch.read(dst);
                }
                assertEquals(-1, r);
            } finally {
                // Closed in finally, so the client socket is released even when an assertion
                // fails.
                ch.close();
            }
        }
    }

    @Test(expected = UnsupportedAddressTypeException.class)
    public void otherSchemeIsRefused() throws Exception {
        // Only the scheme differs from the tcp form, and the expected attribute on @Test makes the
        // thrown exception the passing outcome.
        AVIO.open("udp://127.0.0.1:1", 0, null);
    }
}
