/*
 * Hides the soft keyboard when the search layout is tapped.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class SearchBarClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchBarClickListener(SearchFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
    }
}
