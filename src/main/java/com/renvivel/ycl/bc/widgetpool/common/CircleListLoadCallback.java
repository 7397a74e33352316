package com.renvivel.ycl.bc.widgetpool.common;

import com.renvivel.ycl.bc.model.CircleDetail;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.utility.AsyncCallback;

/**
 * Shows the circles the server listed. After a full reload (needDBQuery) the saved selection is
 * read back and its circles checked, without telling the listener.
 */
class CircleListLoadCallback extends AsyncCallback<NetworkCommon.ListResult<CircleDetail>> {
    final CircleList circleList;
    final boolean needDBQuery;

    CircleListLoadCallback(CircleList circleList, boolean needDBQuery) {
        this.circleList = circleList;
        this.needDBQuery = needDBQuery;
    }

    @Override
    protected void onDone(NetworkCommon.ListResult<CircleDetail> result) {
        circleList.circles.clear();
        circleList.circles.addAll(result.results);
        circleList.adapter.refresh();
        if (needDBQuery) {
            CircleList.listCircleIds().done(new SavedSelectionCallback(circleList));
        }
    }

    @Override
    protected void onError(int errorCode) {
        if (circleList.eventListener != null) {
            circleList.eventListener.onError(errorCode);
        }
    }
}
