/*
 * Fans a title tap out to every TopBarListener in the fragment's items list, in list order.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class TopBarTitleClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    TopBarTitleClickListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        for (TopBarListener listener : fragment.items) {
            listener.onTitleClick();
        }
    }
}
