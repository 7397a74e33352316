/*
 * Feeds scroll events from an ObservableScrollView into a BottomBarFragment, using the same sign
 * for vertical movement as the list listeners and reporting settling when scrolling goes idle.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.widgetpool.common.ObservableScrollView;
import com.renvivel.ycl.bc.widgetpool.common.ObservableScrollViewCallbacks;

class ObservableScrollListener implements ObservableScrollViewCallbacks {
    final BottomBarFragment fragment;

    ObservableScrollListener(BottomBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int l, int t, int oL, int oT) {
        // Old top minus new top: scrolling down from t 100 to t 130 gives -30, the same negative
        // sign the list listeners report when content moves up.
        fragment.handleVerticalScrollChange(oT - t);
    }

    @Override
    public void onScrollStateChanged(ObservableScrollView view, int scrollState) {
        // Only the idle state (0) is acted on; touch and fling states are ignored.
        if (scrollState == 0) {
            fragment.scrollSettled(false);
        }
    }
}
