/*
 * Hook with no arguments that PageChangeListener runs when a tab's page is selected.
 */
package com.renvivel.ycl.bc.controller.activity;

public interface Callback {
	void onCallback();
}
