/*
 * Handles a tap in the look detail's more-options list. Once the menu is closed, the tapped
 * adapter item selects the action.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.AdapterView;

class TabItemClickListener implements AdapterView.OnItemClickListener {
	final LookDetailActivity activity;

	TabItemClickListener(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// showMenu(false) runs before any matching, so every item click does it
		// first.
		activity.showMenu(false);
		final Object item = activity.moreOptionList.getAdapter().getItem(position);
		// Items are matched by identity against the activity's static labels. Collect and
		// cancel-collect both toggle, delete opens the confirm dialog, and any other item does
		// nothing.
		if (LookDetailActivity.collectLabel == item || LookDetailActivity.cancelCollectLabel == item) {
			activity.toggleLike();
		} else if (LookDetailActivity.deleteBrandLabel == item) {
			activity.showDeleteDialog();
		}
	}
}
