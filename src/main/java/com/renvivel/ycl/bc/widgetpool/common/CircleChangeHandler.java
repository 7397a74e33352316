package com.renvivel.ycl.bc.widgetpool.common;

import com.renvivel.ycl.bc.utility.Callback;

/**
 * Reloads the list from the server when the user's circles change; the rows shown stay until
 * the new ones arrive.
 */
class CircleChangeHandler implements Callback {
    final CircleList circleList;

    CircleChangeHandler(CircleList circleList) {
        this.circleList = circleList;
    }

    @Override
    public void onNotify() {
        circleList.refresh(false);
    }
}
