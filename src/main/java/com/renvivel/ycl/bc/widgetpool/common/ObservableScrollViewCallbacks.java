package com.renvivel.ycl.bc.widgetpool.common;

/**
 * Scroll callbacks of ObservableScrollView. States: 0 idle, 1 touch scroll, 2 fling.
 */
public interface ObservableScrollViewCallbacks {
    void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);

    void onScrollStateChanged(ObservableScrollView view, int scrollState);
}
