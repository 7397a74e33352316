/*
 * Click handler that clears the top bar's title edit box.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

/**
 * Empties the top bar's title edit box.
 */
class TitleEditCleanClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    TitleEditCleanClickListener(TopBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null titleEdit makes the click do nothing.
        if (fragment.titleEdit != null) {
            fragment.titleEdit.setText("");
        }
    }
}
