/*
 * Each click inverts the web-request-toast row's check state, then copies the result into
 * DebugLog.webRequestToast and the DEVELOPER_WEP_REQUEST_TOAST preference.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.utility.DebugLog;

class WebRequestToastToggleListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    WebRequestToastToggleListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        // The row's visible state is the source of the new value, so the flag and preference
        // always end up matching the row.
        boolean status = !GotoViewHelper.isGotoChecked(fragment.webRequestToastRow);
        GotoViewHelper.setGotoChecked(fragment.webRequestToastRow, status);
        DebugLog.webRequestToast = status;
        SharedPrefs.putBoolean("DEVELOPER_WEP_REQUEST_TOAST", status);
    }
}
