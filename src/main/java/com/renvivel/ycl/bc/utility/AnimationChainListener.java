/*
 * An animation listener that attaches the stored follow-up animation to the view when the watched
 * animation ends. AnimationHelper uses it to run two animations one after the other.
 */
package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.view.animation.Animation;

final class AnimationChainListener implements Animation.AnimationListener {
	final View view;
	final Animation animation;

	AnimationChainListener(View view, Animation animation) {
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setAnimation(this.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
