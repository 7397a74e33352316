/*
 * Forwards a click on the first arc menu item to the menu's callback, and does nothing when no
 * callback is set.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;

class ArcMenuItemOneClickListener implements View.OnClickListener {

	final BCArcMenu menu;
	
	ArcMenuItemOneClickListener(BCArcMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		if (null != menu.callback)
			menu.callback.onItemOneClicked();		
	}
	
}
