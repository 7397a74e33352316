/*
 * Fans a right secondary button tap, with the tapped view, out to every registered TopBarListener.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class TopBarRightSubClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    TopBarRightSubClickListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        for (TopBarListener listener : fragment.items) {
            listener.onRightSubBtnClick(v);
        }
    }
}
