package com.renvivel.ycl.bc.widgetpool.common;

import android.widget.ImageView;

/**
 * Told when a UICImageView holds an image that can be blurred.
 */
public interface OnBlurReadyListener {
    void onBlurReady(ImageView imageView);
}
