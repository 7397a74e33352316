/*
 * Feeds every touch event on a view to both a gesture detector and a scale detector. It records
 * the view first, so that GestureEventDispatcher can pass it to the focus controller on a
 * confirmed tap.
 */
package com.renvivel.ycl.camera;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class TouchGestureHandler implements View.OnTouchListener {

	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	View touchedView;

	public TouchGestureHandler(Context context, FocusController tapListener,
			CameraZoomView zoomController, FlingGestureListener flingListener) {
		this.gestureDetector = new GestureDetector(context, new GestureEventDispatcher(this,
				tapListener, flingListener));
		this.scaleDetector = new ScaleGestureDetector(context, zoomController);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touchedView = v;
		gestureDetector.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);
		// Returning true consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
