/*
 * Pager adapter over a fixed list of already built GiftFragment pages. The count follows the list
 * size, and each position returns the instance held in the list rather than a new fragment.
 */
package com.renvivel.ycl.pages.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class GiftPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<GiftFragment> pages;

    public GiftPagerAdapter(FragmentManager fm, List<GiftFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    // Returns the page fragment at the given position.
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
