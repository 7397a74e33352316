/*
 * Receives the arc menu's close event and clicks on its four items.
 */
package com.renvivel.ycl.bc.widgetpool.common;

public interface ArcMenuCallback {
	 
	public void onMenuClosed();
	public void onItemOneClicked();
	public void onItemTwoClicked();
	public void onItemThreeClicked();
	public void onItemFourClicked();
	
}
