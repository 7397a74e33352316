/*
 * Runs when the arc menu's closing animation ends: it clears the stored touch point, moves the arc
 * layout off screen, hides the menu view and then notifies the callback if one is set.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.animation.Animator;
import android.view.View;

class ArcMenuCloseListener implements Animator.AnimatorListener {

	final BCArcMenu menu;
	
	ArcMenuCloseListener(BCArcMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		menu.touchPoint.set(0.0f, 0.0f);
		final int w = menu.arcLayout.getWidth();
		final int h = menu.arcLayout.getHeight();
		// With width 100 and height 60, the bounds become left -150, top -30, right -50 and bottom
		// 30, so the layout lies wholly left of x = 0.
		menu.arcLayout.setLeft(-w - (w >> 1));
		menu.arcLayout.setTop(- (h >> 1));
		menu.arcLayout.setRight(-w + (w >> 1));
		menu.arcLayout.setBottom(+ (h >> 1));

		menu.menuView.setVisibility(View.INVISIBLE);
	
		if (null != menu.callback)
			menu.callback.onMenuClosed();				
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
