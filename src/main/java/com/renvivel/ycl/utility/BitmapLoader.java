package com.renvivel.ycl.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pf.common.utility.AssetUtils;

/**
 * Decodes a template image: "assets://" paths from the app's assets (built-in templates), any
 * other path from the file system (downloaded templates). Null when it cannot be read.
 */
public final class BitmapLoader {
    private static final String ASSETS = "assets://";

    private BitmapLoader() {
    }

    public static Bitmap load(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith(ASSETS)) {
            return AssetUtils.decodeBitmap(path);
        }
        return BitmapFactory.decodeFile(path);
    }
}
