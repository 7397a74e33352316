/*
 * Clears the search box by setting empty text, which notifies the input's text watchers like any
 * other edit.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

	final SearchListActivity activity;

	SearchClearClickListener(SearchListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.searchInput.setText("");
	}
}
