/*
 * Decides whether the bottom bar may select a tab. It refuses while the pager is disabled;
 * otherwise the first tabInfos entry holding that tab becomes the selected index and the pager
 * page.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.controller.fragment.BottomBarFragment;

class TabSelectListener implements com.renvivel.ycl.bc.controller.fragment.TabSelectListener {
	final MainActivity activity;

	TabSelectListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canSelectTab(final BottomBarFragment.Tab tab) {
		if (!activity.viewPager.isEnabled()) {
			return false;
		}
		for (int i = 0; i < activity.tabInfos.size(); ++i) {
			if (activity.tabInfos.get(i).tab == tab) {
				activity.selectedTabIndex = i;
				activity.viewPager.setCurrentItem(i);
				break;
			}
		}
		// True is returned even when no entry matches, and the page stays unchanged.
		return true;
	}
}
