package com.renvivel.ycl.bc.widgetpool.common;

import android.widget.ImageView;

/**
 * Told when a UICImageView has shown the image loaded from its URI.
 */
public interface OnImageLoadedListener {
    void onImageLoaded(ImageView imageView);
}
