package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the toast's animation ends, makes the view INVISIBLE, so it keeps its layout space. It then
 * queues the optional end action on the toast's handler instead of calling it directly.
 */
class ToastInvisibleListener implements Animation.AnimationListener {

	final BCToastView toastView;
	final Runnable endAction;
	
	ToastInvisibleListener(BCToastView toastView, Runnable endAction) {
		this.toastView = toastView;
		this.endAction = endAction;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {	}

	@Override
	public void onAnimationEnd(Animation animation) {
		toastView.setVisibility(View.INVISIBLE);
		if (null != endAction)
			toastView.handler.post(endAction);
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }

}
