package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_ListView;
import com.renvivel.model.Model;
import com.renvivel.ycl.bc.widgetpool.common.ColumnItemClickListener;

/**
 * Maps a click in a PLA multi-column list to a model in the adapter, ignoring header rows.
 */
class PlaItemClickListener implements ColumnItemClickListener {
    final ModelListAdapter adapter;

    PlaItemClickListener(ModelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        if (parent instanceof PLA_ListView) {
            // PLA list positions include header views, e.g. 2 headers and position 2 give adapter
            // index 0.
            position = position - ((PLA_ListView) parent).getHeaderViewsCount();
        }

        // Only indices inside the adapter's range are forwarded; headers and footers are dropped.
        if (position >= 0 && position < adapter.getCount()) {
            adapter.onItemLongClicked((Model) adapter.getItem(position));
        }
    }
}
