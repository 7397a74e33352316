package com.renvivel.ycl.bc.controller.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.renvivel.appnav.R;

/**
 * Touches on a photo page: the photo becomes the one zoomed and panned, and the events go to the
 * scale and gesture detectors.
 */
class PhotoTouchListener implements View.OnTouchListener
{
    final PhotoViewerActivity activity;
    final GestureDetector gestureDetector;
    final ScaleGestureDetector scaleDetector;

    PhotoTouchListener(PhotoViewerActivity activity, GestureDetector gestureDetector, ScaleGestureDetector scaleDetector)
    {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View page, MotionEvent event)
    {
        activity.photoView = page.findViewById(R.id.photo_view_photo);
        scaleDetector.onTouchEvent(event);
        // While two fingers scale, the gestures of one finger wait.
        if (!scaleDetector.isInProgress())
        {
            gestureDetector.onTouchEvent(event);
        }
        // An unzoomed photo leaves the events to the pager, so a swipe turns the page.
        return activity.photoView != null && activity.photoView.getScaleX() > 1f;
    }
}
