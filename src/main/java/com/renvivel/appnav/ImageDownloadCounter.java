/*
 * Universal Image Loader downloader that counts medium-sized OK responses in
 * Globals.imageDownloadCount, then defers to the base class.
 */
package com.renvivel.appnav;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

final class ImageDownloadCounter extends BaseImageDownloader {

    ImageDownloadCounter(Context context) {
        super(context);
    }

    // Counts successful downloads whose size lies between 30000 and 200000.
    @Override
    protected boolean shouldBeProcessed(HttpURLConnection response) throws IOException {
        // Both bounds are exclusive, and an unknown length (-1) is never counted.
        if (response.getResponseCode() == HttpURLConnection.HTTP_OK &&
                30000 < response.getContentLength() && response.getContentLength() < 200000) {
            // Locking Globals.class keeps concurrent increments from being lost.
            synchronized (Globals.class) {
                Globals.imageDownloadCount++;
            }
        }
        return super.shouldBeProcessed(response);
    }
}
