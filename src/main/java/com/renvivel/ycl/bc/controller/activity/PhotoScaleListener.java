package com.renvivel.ycl.bc.controller.activity;

import android.view.ScaleGestureDetector;

import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final PhotoViewerActivity activity;

    PhotoScaleListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        UICImageView iView = (UICImageView) activity.photoView;

        // zoom is limited to six times the bitmap's own width relative to the view
        final float MAX_SCALE = 6.0F * iView.getBitmapWidth() / iView.getWidth();

        final float MIN_SCALE = 1f;
        // Clamped to [1, MAX_SCALE]. A bitmap 3000 wide in a view 1000 wide allows 18x. If the
        // bitmap is under a sixth of the view's width, MAX_SCALE is below 1 and the scale stays
        // pinned at 1.
        float newScale = Math.max(MIN_SCALE, Math.min(activity.photoView.getScaleX() * detector.getScaleFactor(), MAX_SCALE));
        activity.lastScale = newScale;

        float x = iView.getX();
        float y = iView.getY();
        float translationX = iView.getTranslationX();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();

        activity.focusOffsetX = focusX - x;
        activity.focusOffsetY = focusY - y;

        // Dividing by the scale gives the focus offset in unscaled units, so onScale can multiply
        // it by a new scale.
        activity.focusOffsetX /= newScale;
        activity.focusOffsetY /= newScale;

        // A zero start translation marks a gesture that began unpanned, and onScale picks its
        // formula by it.
        activity.startTranslationX = translationX;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        UICImageView iView = (UICImageView) activity.photoView;
        if (iView != null) {
            final float MAX_SCALE = 6.0F * iView.getBitmapWidth() / iView.getWidth();
            final float MIN_SCALE = 1f;
            float newScale = Math.max(MIN_SCALE, Math.min(activity.photoView.getScaleX() * detector.getScaleFactor(), MAX_SCALE));

            float[] translation = {0, 0};

            float top = iView.getTop();
            float scaledOffsetX = activity.focusOffsetX * newScale;
            float scaledOffsetY = activity.focusOffsetY * newScale;
            Math.abs(activity.focusOffsetX - scaledOffsetX);
            Math.abs(activity.focusOffsetY - scaledOffsetY);

            float baseX = iView.getTranslationX();
            float baseY = iView.getTranslationY();

            // Unpanned start: a focus offset of 100 at scale 2 gives a translation of 100 - 200 =
            // -100.
            if (activity.startTranslationX == 0) {
                translation[0] = activity.focusOffsetX - scaledOffsetX;
                translation[1] = activity.focusOffsetY - scaledOffsetY;
            } else {
                // Panned start: shifts by the offset times the scale change since the last event.
                // The shift goes left and up when zooming in, the other way when zooming out, and
                // the pan resets at scale 1.
                float osX = activity.focusOffsetX * Math.abs(activity.lastScale - newScale);
                float osY = activity.focusOffsetY * Math.abs(activity.lastScale - newScale);

                if (detector.getScaleFactor() > 1) {
                    translation[0] = baseX - osX;
                    translation[1] = baseY - osY;
                } else {
                    translation[0] = baseX + osX;
                    translation[1] = baseY + osY;
                }

                if (newScale == MIN_SCALE) {
                    translation[0] = 0;
                    translation[1] = 0;
                }
            }

            // keep the photo's left and top edges from moving past the view's origin
            if (translation[0] > 0) {
                translation[0] = 0;
            }
            if (translation[1] > top) {
                translation[1] = top;
            }

            // Stored after use so that the next event's step is measured from this scale.
            activity.lastScale = newScale;

            iView.setScaleX(newScale);
            iView.setScaleY(newScale);
            iView.setTranslationX(translation[0]);
            iView.setTranslationY(translation[1]);
        }
        // True tells the detector the factor was consumed, so the next factor is relative to this
        // event. That matches multiplying by getScaleX().
        return true;
    }

}
