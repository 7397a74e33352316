/*
 * LRU cache from heart colour to bitmap. On a miss, create asks the colour's own lazy loader, so
 * the decode goes through the enum constant.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import android.graphics.Bitmap;

import com.pf.common.a.BitmapLruCache;

final class HeartImageCache extends BitmapLruCache {
    HeartImageCache(int capacity, String name) {
        super(capacity, name);
    }

    @Override
    protected Object create(Object key) {
        // Keys are always HeartImage constants, so the cast holds.
        return loadImage((FlyingHeartParticle.HeartImage) key);
    }

    protected Bitmap loadImage(FlyingHeartParticle.HeartImage source) {
        return source.getBitmap();
    }
}
