/*
 * Placeholder click handler on the cash-advance success screen that only shows a fixed toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;

class CashAdvanceSuccessTodoListener implements View.OnClickListener {
    final CashAdvanceSuccessfulActivity activity;

    CashAdvanceSuccessTodoListener(CashAdvanceSuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Globals.showToast("TO DO success！");
    }
}
