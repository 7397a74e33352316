/*
 * Fans a right button tap, with the tapped view, out to every registered TopBarListener.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class TopBarRightClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    TopBarRightClickListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        for (TopBarListener listener : fragment.items) {
            listener.onRightBtnClick(v);
        }
    }
}
