/*
 * Each click inverts the dump-log row's check state and applies the result to
 * DebugLog.dumpMessageLogToFile and to the DEVELOPER_DUMP_MESSAGE_LOG_TO_FILE preference.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.utility.DebugLog;

class DumpMessageLogToggleListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    DumpMessageLogToggleListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        // The new value is derived from the row itself, so the row, flag and stored preference
        // move together.
        boolean status = !GotoViewHelper.isGotoChecked(fragment.dumpLogRow);
        GotoViewHelper.setGotoChecked(fragment.dumpLogRow, status);
        DebugLog.dumpMessageLogToFile = status;
        SharedPrefs.putBoolean("DEVELOPER_DUMP_MESSAGE_LOG_TO_FILE", status);
    }
}
