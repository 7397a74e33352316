/*
 * Click listener for the income-to-diamond activity whose onClick body is empty, so a click has no
 * effect.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class EmptyIncomeClickListener implements View.OnClickListener {
    final MyIncomeToDiamondActivity activity;

    EmptyIncomeClickListener(MyIncomeToDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
