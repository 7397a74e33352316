/*
 * Serves a zip built in memory from a local HttpServer and runs TemplateDownloadTask through the
 * network queue, polling the main looper until its callback fires. It then checks the template
 * store for the unpacked look. A second test calls unzip directly on an archive holding an entry
 * whose name climbs out of the target directory.
 */
package com.renvivel.ycl.network.downloader.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.NetworkManager;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.TemplateManager;
import com.renvivel.ycl.template.TemplateManagers;
import com.renvivel.ycl.template.UIDataType;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateDownloadTaskTest {
    /**
     * A makeup template with one preset whose display name is Downloaded; its thumbnail and
     * preview both point at the thumb.png entry packed beside it.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<makeup version=\"1.0\"><preset guid=\"look_downloaded\" thumbnail=\"thumb.png\" preview_image=\"thumb.png\" supported_mode=\"all\">"
            + "<name def=\"Downloaded\" enu=\"Downloaded\"/><description def=\"d\" enu=\"d\"/></preset></makeup>";

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Each entry is a name and its text, written as UTF-8.
     */
    private static byte[] zip(String[][] entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String[] entry : entries) {
                out.putNextEntry(new ZipEntry(entry[0]));
                out.write(entry[1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        // Read after the try block, because closing the ZipOutputStream writes the archive's
        // central directory; before that the bytes are not a complete zip.
        return bytes.toByteArray();
    }

    /**
     * A template package served over HTTP goes through the download queue, is unpacked and
     * loaded, and its look is listed as a custom template.
     */
    @Test
    public void downloadedTemplateLooksAppear() throws Exception {
        // Blocks until the template database is initialised, before the task runs.
        TemplateManagers.getInstance().initDatabase().get();
        final byte[] archive = zip(new String[][] {{"makeup_template.xml", XML}, {"thumb.png", "png"}});
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t/mylook.zip", exchange -> {
            // The exact length goes in the headers, so the client reads a body of known size.
            exchange.sendResponseHeaders(200, archive.length);
            exchange.getResponseBody().write(archive);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/t/mylook.zip";

        // A one-element array lets the anonymous callback hand its outcome back to the test
        // method.
        final String[] result = new String[1];
        TemplateDownloadTask task = new TemplateDownloadTask("mylook", url, 1.0f, () -> true, new FutureCallback<String>() {
            @Override
            public void onSuccess(String name) {
                result[0] = name;
            }

            @Override
            public void onFailure(Throwable t) {
                result[0] = "failed: " + t;
            }
        });
        task.execute(NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY);
        // Up to 500 rounds of 10 ms, about five seconds, and each round idles the main looper so
        // work posted to it can run. On timeout result stays null and the first assertion fails.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The callback reports the task's name, mylook, not the preset guid from the XML.
        assertEquals("mylook", result[0]);
        assertTrue(TemplateManager.hasTemplate("mylook"));
        List<TemplateEffect> looks = TemplateManager.getLooks(new UIDataType.SourceType[] { UIDataType.SourceType.CUSTOM });
        assertEquals(1, looks.size());
        // The name comes from the XML's name element.
        assertEquals("Downloaded", looks.get(0).getName());
    }

    @Test
    public void unzipSkipsEntriesOutsideTheTarget() throws Exception {
        File dir = Files.createTempDirectory("unzip").toFile();
        File target = new File(dir, "out");
        target.mkdirs();
        File archive = new File(dir, "a.zip");
        try (FileOutputStream out = new FileOutputStream(archive)) {
            out.write(zip(new String[][] {{"../evil.txt", "x"}, {"sub/ok.txt", "ok"}}));
        }

        assertEquals(target, TemplateDownloadTask.unzip(target, archive));
        assertEquals("ok", new String(Files.readAllBytes(new File(target, "sub/ok.txt").toPath()), StandardCharsets.UTF_8));
        // Had it been written, the ../ entry would resolve to dir itself, next to target.
        assertFalse(new File(dir, "evil.txt").exists());
    }
}
