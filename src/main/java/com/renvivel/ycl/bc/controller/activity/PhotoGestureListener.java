package com.renvivel.ycl.bc.controller.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhotoViewerActivity activity;

    PhotoGestureListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        PhotoViewerActivity.toggleBars(activity, !activity.controlsVisible, true);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        PhotoViewerActivity.zoomAtPoint(activity, (UICImageView) activity.photoView, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX and distanceY are previous minus current position, so dragging right gives a
        // negative distanceX.
        activity.scrollPhoto((UICImageView) activity.photoView, distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Each axis moves a tenth of the fling velocity, so 3000 px/s gives 300.
        float factor = .2f;
        float dvx = (factor * velocityX) / 2;
        float dvy = (factor * velocityY) / 2;
        // swipe right
        if ((e1.getX() - e2.getX()) * velocityX < 0) {
            // The product is negative when the movement agrees with the velocity, so a rightward
            // fling at 3000 gives -300.
            dvx *= -1;
        }
        // swipe bottom
        if ((e1.getY() - e2.getY()) * velocityY < 0) {
            dvy *= -1;
        }
        PhotoViewerActivity.flingPhoto(activity, dvx, dvy);
        return true;
    }

}
