/*
 * Forces the soft keyboard open for the search input, taking the input method service from the
 * input's own context; SHOW_FORCED keeps it up until it is explicitly closed.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSearchKeyboardRunnable implements Runnable {

	final SearchListActivity activity;

	ShowSearchKeyboardRunnable(SearchListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		final InputMethodManager inputManager = (InputMethodManager) activity.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.showSoftInput(activity.searchInput, InputMethodManager.SHOW_FORCED);
	}
}
