/*
 * Feeds ImageDownloadCounter.shouldBeProcessed four fake connections and checks that
 * Globals.imageDownloadCount grows by exactly one. Answer is an HttpURLConnection that never uses
 * the network and reports a fixed response code and content length.
 */
package com.renvivel.appnav;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadCounterTest {

    /**
     * The image loader's downloader counts only HTTP 200 answers whose size lies strictly between
     * 30000 and 200000 bytes.
     */
    @Test
    public void countsOnlyMidSizedOkDownloads() throws Exception {
        ImageDownloadCounter counter = new ImageDownloadCounter(RuntimeEnvironment.getApplication());
        // The static counter is read first because earlier code may already have changed it; only
        // the difference is asserted.
        int before = Globals.imageDownloadCount;

        // Traced: 200 with 50000 is counted; 200 with 200000 and 200 with 30000 sit on the bounds
        // and are rejected; 404 with 50000 fails on status, leaving one.
        counter.shouldBeProcessed(new Answer(200, 50000));
        counter.shouldBeProcessed(new Answer(200, 200000));
        counter.shouldBeProcessed(new Answer(200, 30000));
        counter.shouldBeProcessed(new Answer(404, 50000));

        assertEquals(before + 1, Globals.imageDownloadCount);
    }

    private static final class Answer extends HttpURLConnection {
        private final int length;

        Answer(int code, int length) throws IOException {
            // The URL only satisfies the superclass constructor; no request is made to it.
            super(new URL("http://127.0.0.1/image.jpg"));
            // responseCode is HttpURLConnection's protected field; setting it here and returning
            // it from getResponseCode keeps the answer fixed without connecting.
            this.responseCode = code;
            this.length = length;
        }

        @Override
        public int getResponseCode() {
            return responseCode;
        }

        @Override
        public int getContentLength() {
            return length;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        /**
         * connect and disconnect do nothing, so no socket is ever opened.
         */
        @Override
        public void connect() {
        }
    }
}
