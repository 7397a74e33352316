/*
 * Stands in a bitmap drawn from the circle's name when the icon download fails, and stores it on
 * the circle.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renvivel.ycl.bc.model.CircleBasic;

/**
 * When the circle's icon fails to load, the icon drawn from its name is shown instead.
 */
class AvatarLoadListener extends SimpleImageLoadingListener {
    final CircleBasic circle;
    final UICImageView iconView;

    AvatarLoadListener(CircleBasic circle, UICImageView iconView) {
        this.circle = circle;
        this.iconView = iconView;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Drawn only once per circle; later failures for the same circle reuse the stored bitmap.
        if (circle.iconBmp == null) {
            circle.iconBmp = CircleList.createIconBitmap(circle.circleName);
        }
        iconView.showBitmap(circle.iconBmp);
    }
}
