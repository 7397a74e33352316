/*
 * Item click callback; position is the adapter position and is never negative when called from
 * ItemClickListener.
 */
package com.renvivel.ycl.bc.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(RecyclerView parent, int position, View view);
}
