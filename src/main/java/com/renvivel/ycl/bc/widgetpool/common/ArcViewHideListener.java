/*
 * When the arc view's hide animation ends, clears the label text and makes the label invisible,
 * while start, cancel and repeat do nothing.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.animation.Animator;
import android.view.View;

class ArcViewHideListener implements Animator.AnimatorListener {

	final ArcView arcView;
	
	ArcViewHideListener(ArcView arcView) {
		this.arcView = arcView;
	}
	

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		arcView.labelView.setText("");
		arcView.labelView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
