/*
 * Passes focus changes of the watched view to every registered TopBarListener in list order.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class TopBarFocusListener implements View.OnFocusChangeListener {
    final TopBarFragment fragment;

    TopBarFocusListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        for (TopBarListener listener : fragment.items) {
            listener.onFocusChanged(v, hasFocus);
        }
    }
}
