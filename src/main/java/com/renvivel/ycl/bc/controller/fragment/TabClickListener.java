/*
 * Scrolls back to top every scrollable view whose anchor in the fragment's scrollAnchors map is
 * the tapped view.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import java.util.Map;

class TabClickListener implements View.OnClickListener {
    final BottomBarFragment fragment;

    TabClickListener(BottomBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        // Entries map a scrollable view to its anchor view; several lists sharing one anchor are
        // all scrolled, and null keys are skipped.
        for (Map.Entry<View, View> anchor : fragment.scrollAnchors.entrySet()) {
            if (v.equals(anchor.getValue())) {
                View target = anchor.getKey();
                if (target != null) {
                    fragment.scrollToTop(target, v);
                }
            }
        }
    }
}
