/*
 * When the toast's exit animation ends, sets the view GONE so it takes no layout space. It then
 * posts the optional end action to the toast's handler rather than running it inline.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;
import android.view.animation.Animation;

class ToastGoneListener implements Animation.AnimationListener {

	final BCToastView toastView;
	final Runnable endAction;

	ToastGoneListener(BCToastView toastView, Runnable endAction) {
		this.toastView = toastView;
		this.endAction = endAction;
	}

	@Override
	public void onAnimationStart(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		toastView.setVisibility(View.GONE);
		if (null != endAction)
			toastView.handler.post(endAction);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

}
