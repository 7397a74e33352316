/*
 * Keeps bitmaps in an LRU cache that is weighed in kilobytes, so maxSize is a budget in KiB.
 * Memory-trim handling comes from TrimmingLruCache.
 */
package com.pf.common.a;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

public class BitmapLruCache<K> extends TrimmingLruCache<K, Bitmap>  {
    public BitmapLruCache(int maxSize, String tag) {
        super(maxSize, tag);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected int bitmapSize(K key, Bitmap value) {
        // On KitKat and later, the allocation byte count is used, which can be larger than
        // getByteCount for a reused bitmap.
        int allocateBytes = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? value.getAllocationByteCount() : value.getByteCount();
        // Rounds up to whole KiB: 1025 bytes gives (1025 + 1023) / 1024 = 2.
        return (allocateBytes + 1023) / 1024;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected int sizeOf(K key, Bitmap value) {
        return bitmapSize(key, value);
    }
}
