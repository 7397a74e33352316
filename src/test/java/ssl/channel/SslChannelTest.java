/*
 * Runs a TLS echo over localhost: a thread with a blocking SSLServerSocket reads five bytes and
 * writes them back, while the client drives SslChannel over a non-blocking SocketChannel. A
 * one-day RSA key made with the JDK keytool in a temporary PKCS12 file serves as both the server
 * key and the client's trust anchor, so the self-signed certificate validates.
 */
package ssl.channel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;

public class SslChannelTest {
    @Test
    public void handshakesAndEchoesOverNonBlockingSocket() throws Exception {
        File ks = File.createTempFile("ssl", ".p12");
        // The temp file is removed so keytool creates the keystore itself rather than finding an
        // empty file at that path.
        ks.delete();
        ks.deleteOnExit();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "secret",
                "-alias", "k", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "1")
                .inheritIO().start();
        // Exit code 0 means the key pair was written; any other code fails here, before the
        // keystore is loaded.
        assertEquals(0, p.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // Port 0 picks a free port, which the client reads back with getLocalPort.
        final SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0);
        Thread echo = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    OutputStream out = s.getOutputStream();
                    byte[] buf = new byte[5];
                    int n = 0;
                    // read can return fewer bytes than asked, so it loops until all five have
                    // arrived.
                    while (n < buf.length) {
                        n += in.read(buf, n, buf.length - n);
                    }
                    out.write(buf);
                    out.flush();
                } catch (Exception ignored) {
                }
            }
        });
        echo.start();

        SocketChannel sch = SocketChannel.open(new InetSocketAddress("127.0.0.1", server.getLocalPort()));
        sch.configureBlocking(false);
        SslChannel ch = new SslChannel(sch,
                SslEngineFactory.enableProtocols(SslEngineFactory.createClientEngine(ctx, "localhost", 0), true));
        ByteBuffer src = ByteBuffer.wrap("hello".getBytes("UTF-8"));
        ByteBuffer dst = ByteBuffer.allocate(5);
        long end = System.currentTimeMillis() + 10000;
        // In non-blocking mode a write or read may move nothing while the handshake runs, so the
        // loop keeps calling, first until all of hello is sent, then until five bytes are read,
        // and gives up after ten seconds.
        while ((src.hasRemaining() || dst.hasRemaining()) && System.currentTimeMillis() < end) {
            if (src.hasRemaining()) {
                ch.write(src);
            } else {
                ch.read(dst);
            }
            Thread.sleep(1);
        }
        // If the deadline passed first, dst still holds zero bytes and the string does not equal
        // hello.
        assertEquals("hello", new String(dst.array(), "UTF-8"));
        sch.close();
        server.close();
    }
}
