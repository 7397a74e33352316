/*
 * Positive button of the insufficient-gold dialog: it fires the bar's action hook, then opens the
 * payment page.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class BuyBulletClickListener implements View.OnClickListener {
    final ChatMessageBar bar;

    BuyBulletClickListener(ChatMessageBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.action.onTriggered();
        bar.openPaymentPage();
    }
}
