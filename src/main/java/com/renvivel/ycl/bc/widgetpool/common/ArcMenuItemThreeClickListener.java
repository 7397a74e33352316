/*
 * Forwards a click on the third arc menu item to the menu's callback, and does nothing when no
 * callback is set.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;

class ArcMenuItemThreeClickListener implements View.OnClickListener {

	final BCArcMenu menu;
	
	ArcMenuItemThreeClickListener(BCArcMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		if (null != menu.callback)
			menu.callback.onItemThreeClicked();		
	}
	
}
