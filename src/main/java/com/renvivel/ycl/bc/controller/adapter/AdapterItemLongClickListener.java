/*
 * Turns a long press on a ListView row into a call to the adapter's onItemClicked with that row's
 * model. The position is first shifted past header views and then checked against the adapter's
 * count.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvivel.model.Model;

class AdapterItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ModelListAdapter adapter;

    AdapterItemLongClickListener(ModelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof ListView) {
            // With one header row, a long press at position 1 selects adapter item 0.
            position = position - ((ListView) parent).getHeaderViewsCount();
        }

        if (position >= 0 && position < adapter.getCount()) {
            adapter.onItemClicked((Model) adapter.getItem(position));
        }

        // Returning true consumes the long press even when the position was out of range, so no
        // regular click follows it.
        return true;
    }
}
