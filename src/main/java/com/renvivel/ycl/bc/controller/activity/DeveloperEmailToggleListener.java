package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;

/**
 * Shows or hides the developer email panel.
 */
class DeveloperEmailToggleListener implements View.OnClickListener {

    final RegisterActivity activity;


    DeveloperEmailToggleListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        // Passes true when the panel is not VISIBLE, that is, hidden or gone.
        this.activity.showDeveloperEmailPanel(this.activity.findViewById(R.id.developer_email_panel).getVisibility() != View.VISIBLE);
    }


}
