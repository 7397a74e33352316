/*
 * Each click inverts the allow-charge row's check state, then copies the new value into
 * DebugLog.allowCharge and stores it under DEVELOPER_ALLOW_CHARGE in SharedPrefs.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.utility.DebugLog;

class AllowChargeToggleListener implements View.OnClickListener {
    final PageDeveloperFragment fragment;

    AllowChargeToggleListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        // The row's current check state decides the new value, so the flag and preference follow
        // whatever the row shows.
        boolean status = !GotoViewHelper.isGotoChecked(fragment.allowChargeRow);
        GotoViewHelper.setGotoChecked(fragment.allowChargeRow, status);
        DebugLog.allowCharge = status;
        SharedPrefs.putBoolean("DEVELOPER_ALLOW_CHARGE", status);
    }
}
