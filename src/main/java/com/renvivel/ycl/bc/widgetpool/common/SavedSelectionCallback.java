/*
 * Walks the shown circles by index and, for each whose id is in the saved list, adds it to
 * selectedCircles and checks the row at the same position.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import com.renvivel.utility.AsyncCallback;

import java.util.ArrayList;

/**
 * Checks the listed circles whose ids were saved as the selection.
 */
class SavedSelectionCallback extends AsyncCallback<ArrayList<Long>> {
    final CircleList circleList;

    SavedSelectionCallback(CircleList circleList) {
        this.circleList = circleList;
    }

    @Override
    protected void onDone(ArrayList<Long> ids) {
        for (int i = 0; i < circleList.circles.size(); i++) {
            // contains compares the boxed ids by value, and saved ids that are not in the current
            // list are ignored.
            if (ids.contains(circleList.circles.get(i).id)) {
                circleList.selectedCircles.add(circleList.circles.get(i));
                circleList.setItemChecked(i, true);
            }
        }
    }
}
