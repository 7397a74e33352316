/*
 * Once the blur source is ready, blurs the cover image into the target view at half scale with an
 * averaging radius of 4.
 */
package com.renvivel.ycl.activity;

import android.widget.ImageView;

import com.renvivel.utility.ImageBlur;
import com.renvivel.ycl.bc.widgetpool.common.OnBlurReadyListener;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class BlurImageCallback implements OnBlurReadyListener {
    final LiveReplayActivity activity;
    final UICImageView cover;
    final ImageView target;

    BlurImageCallback(LiveReplayActivity a, UICImageView c, ImageView t) {
        activity = a;
        cover = c;
        target = t;
    }

    @Override
    public void onBlurReady(ImageView view) {
        final float scale_factor = 0.5f;
        final int average_radius = 4;
        // The view passed to onBlurReady is ignored; the cover and target fixed at construction
        // are used instead.
        ImageBlur.blurInto(cover, target, scale_factor, average_radius, false);
    }
}
