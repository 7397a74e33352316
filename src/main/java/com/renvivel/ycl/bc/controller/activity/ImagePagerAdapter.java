/*
 * Pages the activity's photo items. Each position's key is the ShareInItem itself, and a view
 * matches a page when its tag is that same object.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ImagePagerAdapter extends PagerAdapter {
    final ShareInActivity activity;

    ImagePagerAdapter(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.activity.photoItems.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity comparison, so the item must be the exact object set as the view's
        // tag.
        return object == view.getTag();
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // A position past the end of the list yields null.
        return i < this.activity.photoItems.size() ? this.activity.photoItems.get(i) : null;
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }
}
