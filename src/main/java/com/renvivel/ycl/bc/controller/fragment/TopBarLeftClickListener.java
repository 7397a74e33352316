/*
 * Fans a left button tap out to every TopBarListener in the fragment's items list.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class TopBarLeftClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    TopBarLeftClickListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        for (TopBarListener listener : fragment.items) {
            listener.onLeftBtnClick();
        }
    }
}
