/*
 * Backs the main pager with the activity's tabInfos list, one page per entry. Each page is the
 * fragment that its TabInfo restores or creates on demand.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final MainActivity activity;

	public MainPagerAdapter(final MainActivity activity, final android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tabInfos.size();
	}

	@Override
	public Fragment getItem(final int position) {
		return activity.tabInfos.get(position).getFragment();
	}
}
