/*
 * SslChannel that remembers the host it connected to and checks each negotiated session against
 * that host.
 */
package com.pf.av.io;

import ssl.channel.SslChannel;

import java.nio.channels.ByteChannel;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

class TlsSocketChannel extends SslChannel {

    final String host;

    public TlsSocketChannel(ByteChannel ch, SSLEngine engine,
            String host) throws ClosedChannelException, SSLException {
        super(ch, engine);
        this.host = host;
    }

    @Override
    protected boolean verifySession(SSLSession session) {
        return com.pf.common.e.CertHostnameVerifier.INSTANCE.verify(host,
                session);
    }
}
