package com.renvivel.ycl.bc.controller.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts the caret in the top bar's title edit box and opens the keyboard on it.
 */
class TitleEditIconClickListener implements View.OnClickListener {
    final TopBarFragment fragment;

    TitleEditIconClickListener(TopBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.titleEdit != null) {
            fragment.titleEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(fragment.titleEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
