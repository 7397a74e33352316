/*
 * Hides the soft keyboard for the search screen, using the search layout's window token to pick
 * the window whose input is dismissed; flag 0 adds no conditions.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideSearchKeyboardRunnable implements Runnable {

	final SearchListActivity activity;

	HideSearchKeyboardRunnable(SearchListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(activity.searchLayout.getWindowToken(), 0);
	}
}
