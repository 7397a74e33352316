/*
 * Callbacks a top bar sends to its registered listeners for button, title, focus and search
 * events.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

public interface TopBarListener {
    void onLeftBtnClick();

    void onRightBtnClick(View v);

    void onRightSubBtnClick(View v);

    void onTitleClick();

    void onLeftSubBtnClick();

    String formatKeyword(String v);

    void onSearchSubmitted(String k);

    void onFocusChanged(View v, boolean hasFocus);

}
