/*
 * Each click flips the allow-create-live row's check state and applies the result to
 * DebugLog.allowCreateLive and to the DEVELOPER_ALLOW_CREATE_LIVE preference.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.utility.DebugLog;

class AllowCreateLiveToggleListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    AllowCreateLiveToggleListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }
    public void onClick(View v)
    {
        // The new value is the inverse of what the row shows now, so the row, flag and preference
        // stay in step.
        boolean status = !GotoViewHelper.isGotoChecked(fragment.allowCreateLiveRow);
        GotoViewHelper.setGotoChecked(fragment.allowCreateLiveRow, status);
        DebugLog.allowCreateLive = status;
        SharedPrefs.putBoolean("DEVELOPER_ALLOW_CREATE_LIVE", status);
    }
}
