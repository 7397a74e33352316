/*
 * Click handler that starts the WeChat sign-in of the RegisterActivity it was built with.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class WechatLoginClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    WechatLoginClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.loginWithWechat();
    }


}
