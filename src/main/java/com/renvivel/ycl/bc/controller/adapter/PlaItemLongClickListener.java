/*
 * Long-press handler for PLA_ListView-based columns. It subtracts header rows from the position
 * and, when the result indexes a real adapter item, passes that model to the adapter's
 * onItemClicked.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_ListView;
import com.renvivel.model.Model;
import com.renvivel.ycl.bc.widgetpool.common.ColumnItemLongClickListener;

class PlaItemLongClickListener implements ColumnItemLongClickListener {
    final ModelListAdapter adapter;

    PlaItemLongClickListener(ModelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof PLA_ListView) {
            // With one header, a long press at position 1 selects adapter item 0, and a press on
            // the header itself goes to -1 and is ignored.
            position = position - ((PLA_ListView) parent).getHeaderViewsCount();
        }

        if (position >= 0 && position < adapter.getCount()) {
            adapter.onItemClicked((Model) adapter.getItem(position));
        }

        // The long press is consumed whether or not an item matched.
        return true;
    }
}
