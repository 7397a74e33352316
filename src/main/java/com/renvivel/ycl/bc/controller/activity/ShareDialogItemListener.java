/*
 * Handles a pick in the sign-in choice dialog. It closes the dialog first, then looks up the
 * tapped Login in the adapter and starts the matching sign-in on the register activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.adapter.ShareLoginAdapter;
import com.renvivel.ycl.bc.model.Login;

class ShareDialogItemListener implements AdapterView.OnItemClickListener {

    final ShareLoginAdapter adapter;
    final Dialog dialog;
    final ShareDialogClickListener owner;


    ShareDialogItemListener(ShareDialogClickListener shareDialogClickListener, Dialog dialog, ShareLoginAdapter shareLoginAdapter) {
        this.owner = shareDialogClickListener;
        this.dialog = dialog;
        this.adapter = shareLoginAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.dismiss();
        Login login = this.adapter.getItem(i);
        // The choice is told apart by its label string resource id. Facebook goes through the
        // activity's existing click listener, with the tapped row as the view, and the others go
        // through direct methods. A label matching none of the four does nothing.
        if (login.label == R.string.bc_register_fb) {
            this.owner.activity.facebookClickListener.onClick(view);
        } else if (login.label == R.string.bc_register_twitter) {
            this.owner.activity.loginWithTwitter();
        } else if (login.label == R.string.bc_register_weibo) {
            this.owner.activity.loginWithWeibo();
        } else if (login.label == R.string.bc_register_wechat) {
            this.owner.activity.loginWithWechat();
        }
    }


}
