/*
 * Opens client byte channels from a URI string. The tcp scheme gives a plain socket, and tls wraps
 * that socket in a TlsSocketChannel that checks the certificate against the host. Both connect
 * through a non-blocking socket with a 5000 ms connect timeout. The result is wrapped in a
 * StreamChannel whose kind depends on the 8 bit of flags. A failure during connect or TLS setup
 * closes the socket before the exception propagates.
 */
package com.pf.av.io;

import android.net.Uri;

import ssl.channel.SslChannel;
import ssl.channel.SslEngineFactory;

import build.annotation.Keep;
import build.annotation.KeepAll;

import com.pf.common.io.IO;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.Channel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnsupportedAddressTypeException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

@Keep
@KeepAll
final class AVIO {
    private AVIO() {}
    
    public static Channel open(String uriStr, int flags, Map<String, String> options) throws IOException, NoSuchAlgorithmException {
        // Only the scheme, host and port of the parsed URI are used; a scheme other than tcp or
        // tls throws UnsupportedAddressTypeException.
        return openChannel(Uri.parse(uriStr), flags);
    }

    private static StreamChannel openChannel(Uri uri, int flags) throws IOException, NoSuchAlgorithmException {
        String scheme = uri.getScheme();
        StreamChannel ch;
        
        switch (scheme) {
        case "tcp":
            SocketChannel sch = openTcpSocket(uri.getHost(), uri.getPort());
            // With the 8 bit clear, the socket itself is passed as the selectable channel, giving
            // a SelectableStreamChannel; with it set, null selects BlockingStreamChannel.
            ch = StreamChannel.create(sch, (flags & 8) == 0 ? sch : null);
            break;
        case "tls":
            SslChannel ssl = openTlsSocket(uri.getHost(), uri.getPort());
            // For tls, data goes through the SslChannel while readiness is watched on its
            // underlying socket channel, hence the cast.
            ch = StreamChannel.create(ssl, (flags & 8) == 0 ? (SelectableChannel) ssl.getChannel() : null);
            break;
        default:
            throw new UnsupportedAddressTypeException();
        }
        
        return ch;
    }
    
    private static SslChannel openTlsSocket(String hostname, int port) throws IOException, NoSuchAlgorithmException {
        SocketChannel sch = openTcpSocket(hostname, port);
        
        try {
            SSLContext sc = SSLContext.getDefault();
            SSLEngine engine = SslEngineFactory.createClientEngine(sc, hostname, port);
            engine = SslEngineFactory.enableProtocols(engine, true);
            SslChannel sslChannel = new TlsSocketChannel(sch, engine, hostname);
            
            // canProceed runs before the channel is handed out, so an exception from it reaches
            // the catch below.
            sslChannel.canProceed();
            return sslChannel;
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            // Closing here means a failed TLS setup leaves no open socket behind.
            sch.close();
            throw e;
        }
    }
    
    private static SocketChannel openTcpSocket(String hostname, int port) throws IOException {
        return connectSocket(hostname, port, 5000L);
    }
    
    private static SocketChannel connectSocket(String hostname, int port, long timeout) throws IOException {
        SocketChannel sch = SocketChannel.open();
        try {
            // Non-blocking mode lets the select timeout bound the connect; the returned channel
            // stays non-blocking.
            sch.configureBlocking(false);
            if (!sch.connect(new InetSocketAddress(hostname, port))) {
                SelectionKey key = IO.register(sch, SelectionKey.OP_CONNECT);
                try {
                    // select returns once the socket is connectable or after timeout ms.
                    // finishConnect then decides: it returns false if the connect is still pending
                    // and throws if the connect failed.
                    key.selector().select(timeout);
                    
                    if (!sch.finishConnect()) {
                        sch.close();
                        throw new SocketTimeoutException("Connection timeout.");
                    }
                }
                finally {
                    // The key is cancelled and its selector closed on every path, including the
                    // timeout and failure paths.
                    key.cancel();
                    key.selector().close();
                }
            }
        } catch (IOException | RuntimeException e) {
            sch.close();
            throw e;
        }
        return sch;
    }
}
