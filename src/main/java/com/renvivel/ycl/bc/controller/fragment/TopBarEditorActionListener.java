/*
 * Submits the top bar's search text when the keyboard sends an unspecified editor action. The
 * keyboard is hidden, the current text goes to every registered TopBarListener, and true marks the
 * action as handled; any other action returns false so default handling runs.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.BaseActivity;

class TopBarEditorActionListener implements TextView.OnEditorActionListener {
    final TopBarFragment fragment;

    TopBarEditorActionListener(TopBarFragment inst) {
        fragment = inst;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        DebugLog.log("actionId: ", actionId, "; KeyEvent: ", event);
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            ((BaseActivity) fragment.getActivity()).hideSoftKeyboard();
            for (TopBarListener listener : fragment.items) {
                // Text is read on each iteration, so every listener receives the same current
                // value.
                listener.onSearchSubmitted(fragment.titleEdit.getText().toString());
            }
            return true;
        }
        return false;
    }
}
