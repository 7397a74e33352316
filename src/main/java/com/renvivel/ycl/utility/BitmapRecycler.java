/*
 * Static helpers that decode a stream into a bitmap and free a bitmap's pixel memory.
 */
package com.renvivel.ycl.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pf.common.utility.Log;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapRecycler {
    private BitmapRecycler() {
    }

    /**
     * Null when the stream is null or holds no image; closes the stream when asked.
     */
    public static Bitmap toBitmap(InputStream stream, boolean close) {
        if (stream == null) {
            return null;
        }
        try {
            // The finally block closes the stream even if decoding throws. A failure to close is
            // logged rather than thrown, so the decoded result is still returned.
            return BitmapFactory.decodeStream(stream);
        } finally {
            if (close) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.error("BitmapRecycler", "close", e);
                }
            }
        }
    }

    public static void recycle(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so calling this twice on the same bitmap does
        // nothing the second time.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
