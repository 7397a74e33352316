package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

/**
 * Facebook sign-in. No Facebook app is bundled, so the choice can only say so.
 */
class FacebookLoginClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    FacebookLoginClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        Globals.showToast((CharSequence) activity.getString(R.string.bc_register_app_not_installed));
    }


}
