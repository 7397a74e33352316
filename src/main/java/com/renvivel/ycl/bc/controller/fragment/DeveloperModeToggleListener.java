/*
 * Each click inverts the developer-mode row's check state, then writes the result to
 * DebugLog.developerMode and to the DEVELOPER_MODE_STATUS preference.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.utility.DebugLog;

class DeveloperModeToggleListener implements View.OnClickListener
{

    final PageDeveloperFragment fragment;

    DeveloperModeToggleListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        // The row's visible state is read first, so the flag and preference always take the
        // opposite of what the row showed before the click.
        boolean status = !GotoViewHelper.isGotoChecked(fragment.developerModeRow);
        GotoViewHelper.setGotoChecked(fragment.developerModeRow, status);
        DebugLog.developerMode = status;
        SharedPrefs.putBoolean("DEVELOPER_MODE_STATUS", status);
    }
}
