/*
 * Counts rapid taps and copies a deep link on the fifth. A tap more than 2000 ms after the
 * previous one restarts the count at 1; taps at 0, 500, 1000, 1500 and 2000 ms reach 5, trigger
 * copyDeepLink and reset the count to 0.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class MultiTapClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    MultiTapClickListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The gap is measured from the previous tap, not the first, so a slow steady series keeps
        // counting as long as each gap is at most 2000 ms.
        if (now - fragment.lastClickTime > 2000) {
            fragment.scrollOffset = 1;
        } else {
            fragment.scrollOffset++;
        }

        fragment.lastClickTime = now;
        if (fragment.scrollOffset >= 5) {
            fragment.scrollOffset = 0;
            fragment.copyDeepLink();
        }
    }
}
