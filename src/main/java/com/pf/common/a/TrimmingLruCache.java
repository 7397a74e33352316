/*
 * An android LruCache that also reacts to memory-trim callbacks. On API 17 and later it shrinks to
 * a size that MemoryTrimmer.trimSize derives from maxSize and the trim level. On older versions it
 * is emptied only at TRIM_MEMORY_COMPLETE, and lower levels leave it untouched.
 */
package com.pf.common.a;

import android.annotation.TargetApi;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.util.LruCache;

import com.pf.common.utility.Log;
import com.pf.common.utility.MemoryTrimmable;
import com.pf.common.utility.MemoryTrimmer;

public class TrimmingLruCache<K, V> extends LruCache<K, V> implements MemoryTrimmable {
    private final String tag;
    private final MemoryTrimmer trimmer = new MemoryTrimmer(this);

    public TrimmingLruCache(int maxSize, String tag) {
        super(maxSize);
        this.tag = tag;
    }

    @Override
    public void onTrimMemory(int level) {
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            trimCache(level);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            evictAll();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void trimCache(int level) {
        // The target is in the same units as maxSize, for example KiB when the subclass is
        // BitmapLruCache.
        int trimTo = MemoryTrimmer.trimSize(maxSize(), level);
        Log.debug(tag, "onTrimMemory@" + level + " trimToSize:" + trimTo);
        trimToSize(trimTo);
    }
}
