/*
 * Tests the analytics client in three parts: an override file in the app's external files dir that
 * redirects events to a local HTTP collector, an override with a non-HTTP URL that is rejected,
 * and the session info string ExtraDataProvider builds. The first test runs a JDK HttpServer on a
 * free port that queues each URL-decoded request body, then inits UmaGlobals, records one event
 * and flushes, expecting an ID event ahead of the recorded one.
 */
package com.torletro.uma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UmaTest {
    /**
     * Writes uma-override.txt and closes the stream before any load, so the whole text is on disk
     * when it is read.
     */
    private static void writeOverride(Context context, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(new File(context.getExternalFilesDir(null), "uma-override.txt"));
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void eventsReachTheCollectorOfTheOverrideFile() throws Exception {
        final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
        // Port 0 lets the system pick a free port, which is read back for the override URL.
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/i", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            // Bodies are decoded before queueing so the asserts can match plain JSON quotes and
            // the space in "vendor a".
            bodies.add(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The comment line, the blank line and the spaces around the key check that the loader
            // skips comments and blanks and trims values; the expected app_key is key-1, not
            // default-key.
            writeOverride(context, "# collector of this run\n\nhttp://127.0.0.1:" + collector.getAddress().getPort() + "\n  key-1  \n");

            UmaGlobals.init(context, "https://collector.example", "default-key", "device-1", "vendor a");
            UmaGlobals.recordEvent("opened");
            UmaGlobals.flush();

            // poll waits up to ten seconds per body and takes them in arrival order, so the
            // _UMA_ID event must arrive before "opened".
            String idEvent = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(idEvent, idEvent.startsWith("app_key=key-1&device_id=device-1&"));
            assertTrue(idEvent, idEvent.contains("\"key\":\"_UMA_ID\""));
            assertTrue(idEvent, idEvent.endsWith("&vendor_info=vendor a"));
            String opened = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(opened, opened.contains("\"key\":\"opened\""));
        } finally {
            collector.stop(0);
        }
    }

    @Test
    public void invalidOverrideUrlKeepsTheDefaults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This test skips init, so the static context is set by hand before load.
        UmaGlobals.context = context;
        writeOverride(context, "ftp://collector\nkey-2\n");

        UmaConfig config = UmaConfig.load(context, "https://collector.example", "default-key");
        assertEquals("https://collector.example", config.url);
        assertEquals("default-key", config.appKey);
    }

    @Test
    public void sessionIdIsHandedOutOnce() {
        ExtraDataProvider provider = new ExtraDataProvider(RuntimeEnvironment.getApplication(), null);
        // A first session at time 1000 gives new_user=1 and qmwd_active_user=15, and queues
        // session_id=1000 to be consumed once.
        assertEquals("&new_user=1&qmwd_active_user=15&session_id=1000", provider.getSessionInfo(1000L));
        assertEquals("&session_id=1000", provider.consumePendingParams());
        // A second consume gives an empty string, since the first one cleared the pending params.
        assertEquals("", provider.consumePendingParams());

        // Seen on 2024-09-20T12:00Z, back on 2024-10-01T12:00Z: a new day, week, month and quarter.
        provider.getSessionInfo(1726833600000L);
        // The second session comes 950400000 ms (eleven days) after 1726833600000, so new_user is
        // gone, the value 15 stays, and the session id is the new timestamp.
        assertEquals("&qmwd_active_user=15&session_id=1727784000000", provider.getSessionInfo(1727784000000L));
    }
}
