/*
 * Fans a left secondary button tap out to every TopBarListener in the fragment's items list.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class TopBarLeftSubClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    TopBarLeftSubClickListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        for (TopBarListener listener : fragment.items) {
            listener.onLeftSubBtnClick();
        }
    }
}
