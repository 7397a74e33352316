package com.renvivel.ycl.bc.widgetpool.common;

import android.graphics.Bitmap;

/**
 * Told each time a UICImageView is given a bitmap.
 */
public interface OnBitmapSetListener {
    void onBitmapSet(Bitmap bitmap);
}
