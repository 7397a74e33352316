/*
 * Routes gestures detected for TouchGestureHandler. A confirmed single tap goes to the focus
 * controller together with the view that last received a touch. Fling directions go to the fling
 * listener when one was supplied.
 */
package com.renvivel.ycl.camera;

import android.view.MotionEvent;

import com.pf.common.utility.Log;

class GestureEventDispatcher extends GestureListenerBase {

	final TouchGestureHandler owner;
	final FlingGestureListener flingListener;
	final FocusController tapHandler;

	GestureEventDispatcher(TouchGestureHandler owner, FocusController tapHandler,
			FlingGestureListener flingListener) {
		this.owner = owner;
		this.tapHandler = tapHandler;
		this.flingListener = flingListener;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Log.debug("MotionEventDispatcher", "onSingleTapConfirmed");
		return tapHandler.onTouch(owner.touchedView, e);
	}

	@Override
	public void onFlingDirection(FlingGestureListener.Direction direction) {
		if (flingListener != null) {
			flingListener.onFlingDirection(direction);
		}
	}
}
