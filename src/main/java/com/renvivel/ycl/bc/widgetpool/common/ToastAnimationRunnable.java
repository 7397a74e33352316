/*
 * Hides the toast view by fading it out when its animation type is FADE, and otherwise by its
 * animate-out routine, passing no end action either way.
 */
package com.renvivel.ycl.bc.widgetpool.common;

class ToastAnimationRunnable implements Runnable {

	final BCToastView toastView;
	
	ToastAnimationRunnable(BCToastView toastView) {
		this.toastView = toastView;
	}
	
	@Override
	public void run() {
		if (toastView.animationType.equals(BCToastView.AnimationType.FADE))
			toastView.fadeOut(null);
		else
			toastView.animateOut(null);
	}
	
}
