/*
 * Forwards a grid item click to GiftFragment.onGiftSelected; the parent is cast to GridView, so
 * this listener must be attached to one.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftFragment owner;

    GiftItemClickListener(GiftFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long l) {
        owner.onGiftSelected((GridView) parent, view, index, l);
    }
}
