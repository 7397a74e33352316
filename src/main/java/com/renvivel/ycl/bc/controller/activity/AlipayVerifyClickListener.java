package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;

/**
 * The Alipay form's verify button: the phone is verified on the binding screen.
 */
class AlipayVerifyClickListener implements View.OnClickListener {

    final AlipayAccountInfoActivity activity;

    AlipayVerifyClickListener(AlipayAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.from(activity).setTarget(BindingAccountActivity.class).start();
    }

}
