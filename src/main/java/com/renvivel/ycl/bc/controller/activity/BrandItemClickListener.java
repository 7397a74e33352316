/*
 * Moves the selection of the activity's try-on adapter to the tapped item position. The
 * RecyclerView and view arguments are ignored.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivel.ycl.bc.utility.OnItemClickListener;

class BrandItemClickListener implements OnItemClickListener {

    final PrepareLiveActivity activity;


    BrandItemClickListener(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int i, View view) {
        this.activity.tryAdapter.setSelectedPosition(i);
    }


}
