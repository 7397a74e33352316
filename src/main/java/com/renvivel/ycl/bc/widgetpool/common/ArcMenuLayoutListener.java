/*
 * After each layout change of the watched view, recenters the arc layout on the menu's last touch
 * point and keeps its current size.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;

class ArcMenuLayoutListener implements View.OnLayoutChangeListener {

	final BCArcMenu menu;
	
	ArcMenuLayoutListener(BCArcMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if(null != menu.arcLayout) {
			int w = menu.arcLayout.getWidth();
			int h = menu.arcLayout.getHeight();
			// Half sizes use a right shift, so an odd size loses a pixel: width 101 centered at x
			// 50 spans 0 to 100.
			menu.arcLayout.setLeft((int) menu.touchPoint.x - (w >> 1));
			menu.arcLayout.setTop((int) menu.touchPoint.y - (h >> 1));
			menu.arcLayout.setRight((int) menu.touchPoint.x + (w >> 1));
			menu.arcLayout.setBottom((int) menu.touchPoint.y + (h >> 1));
		}		
	}
	
}
