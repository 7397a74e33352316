package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.WeiboCallback;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Result of the Weibo authorization started by RegisterActivity.loginWithWeibo.
 */
class WeiboSignInCallback implements WeiboCallback {

    final RegisterActivity activity;

    WeiboSignInCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onSuccess() {
        // The app server takes no Weibo token, so an authorized Weibo account signs no one in.
        Globals.showToast((CharSequence) activity.getString(R.string.bc_register_weibo_not_supported));
    }

    @Override
    public void onFailure(WeiboException e) {
        Globals.showToast((CharSequence) activity.getString(R.string.bc_register_weibo_failed));
    }


}
