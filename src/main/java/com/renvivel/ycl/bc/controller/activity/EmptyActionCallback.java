/*
 * Tab Callback whose onCallback does nothing, for a tab that needs no extra action when it is
 * selected.
 */
package com.renvivel.ycl.bc.controller.activity;

class EmptyActionCallback implements Callback {
	final MainActivity activity;

	EmptyActionCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallback() {
	}
}
