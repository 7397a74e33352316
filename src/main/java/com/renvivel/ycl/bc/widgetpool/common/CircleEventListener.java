/*
 * Receives the circle list's events; onError gets the code of a failed circle load.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import com.renvivel.ycl.bc.model.CircleBasic;

import java.util.TreeSet;

public interface CircleEventListener {
    void onCirclesSelected(TreeSet<CircleBasic> selected);

    void onLoadStart();

    void onError(int error);
}
