/*
 * Turns a tap on a ListView row into a call to the adapter's onItemLongClicked with that row's
 * model. Taps on header rows are dropped, and so are taps past the adapter's items.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvivel.model.Model;

class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    final ModelListAdapter adapter;

    AdapterItemClickListener(ModelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof ListView) {
            // ListView counts header rows in the position, so with two headers a tap at position 2
            // becomes adapter index 0 and a tap on a header goes negative.
            position = position - ((ListView) parent).getHeaderViewsCount();
        }

        // Negative (header) indexes and indexes past the adapter's count, such as footers, are
        // ignored.
        if (position >= 0 && position < adapter.getCount()) {
            adapter.onItemLongClicked((Model) adapter.getItem(position));
        }
    }
}
