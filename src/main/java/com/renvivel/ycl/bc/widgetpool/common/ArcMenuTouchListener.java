/*
 * Drives the arc menu from touches. A press records the point and opens the menu, a move is
 * forwarded to the arc layout, and a release is forwarded before the menu closes and parents may
 * intercept again.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.MotionEvent;
import android.view.View;

class ArcMenuTouchListener implements View.OnTouchListener {

	final BCArcMenu menu;
	
	ArcMenuTouchListener(BCArcMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			final float x = event.getX();
			final float y = event.getY();
			menu.touchPoint.set(x, y);
			menu.openMenu();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			menu.arcLayout.dispatchTouchEvent(event);
			menu.closeMenu();			
			menu.requestDisallowInterceptTouchEvent(false);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			menu.arcLayout.dispatchTouchEvent(event);
		}
		// Every event is consumed, including actions ignored above, so this view keeps receiving
		// the gesture.
		return true;
	}

}
