/*
 * Back button on the search screen: any click simply finishes the SearchListActivity, closing it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

	final SearchListActivity activity;

	SearchBackClickListener(SearchListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
