/*
 * Keeps the bottom bar and the tab fragments in step with the main pager. For a selected page, the
 * matching tab selects and restores the bar, runs its callback and selects its fragment, while
 * every other non-null tab clears its selection.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.controller.fragment.BottomBarFragment;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final MainActivity activity;

	PageChangeListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int position) {
		if (activity.lastTabIndex != activity.selectedTabIndex) {
			activity.lastTabIndex = activity.selectedTabIndex;
		}
		// An out-of-range position leaves every tab untouched.
		if (position >= 0 && position < activity.tabInfos.size()) {
			for (int i = 0; i < activity.tabInfos.size(); ++i) {
				final TabInfo tabInfo = activity.tabInfos.get(i);
				if (tabInfo != null) {
					if (position == i) {
						final BottomBarFragment bottomBarFragment = activity.getBottomBarFragment();
						if (bottomBarFragment != null) {
							bottomBarFragment.selectTab(tabInfo.tab, true);
							bottomBarFragment.restoreBar();
						}
						if (tabInfo.callback != null) {
							tabInfo.callback.onCallback();
						}
						// getFragment creates the fragment if none exists yet, so a page can be
						// selected before it has been built.
						tabInfo.getFragment().selectItem(position);
					} else {
						tabInfo.getFragment().clearSelection();
					}
				}
			}
		}
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
	}
}
