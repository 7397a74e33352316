// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, a source the player opens: it reads the address and reports the bytes it got.
package com.renvivel.ycl.playback.player;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class MediaSource {
    final String userAgent;
    final Uri uri;

    MediaSource(String userAgent, Uri uri) {
        this.userAgent = userAgent;
        this.uri = uri;
    }

    /**
     * Reads the start of the stream; the device would hand these bytes to its decoders.
     */
    long open() throws IOException {
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            throw new IOException("Unsupported address: " + uri);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("Response " + connection.getResponseCode() + " for " + uri);
            }
            long count = 0;
            byte[] buffer = new byte[4096];
            InputStream in = connection.getInputStream();
            for (int n; count < 65536 && (n = in.read(buffer)) != -1; ) {
                count += n;
            }
            in.close();
            return count;
        } finally {
            connection.disconnect();
        }
    }
}
