/*
 * Reacts to the keyboard's search action: non-empty input shows a new SearchFragment for the
 * trimmed query in the container, while empty input swaps the activity's default fragment back in.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.SearchFragment;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchListActivity activity;

	SearchEditorActionListener(SearchListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			// The emptiness test uses the untrimmed text, so input of only spaces still starts a
			// search, with an empty key.
			if (!activity.searchInput.getText().toString().equals(""))
			{
				activity.searchFragment = new SearchFragment();
				Bundle bundle = new Bundle();
				bundle.putString("searchKey", activity.searchInput.getText().toString().trim());
				activity.searchFragment.setArguments(bundle);
				activity.fragmentManager.beginTransaction().replace(R.id.container, activity.searchFragment).commit();
			}
			else
			{
				activity.fragmentManager.beginTransaction().replace(R.id.container, activity.defaultFragment).commit();
			}
		}
		// Returning true for every action, search or not, consumes it, so the default editor
		// handling never runs.
		return true;
	}
}
