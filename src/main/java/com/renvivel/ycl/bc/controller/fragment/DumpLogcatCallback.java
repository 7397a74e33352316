/*
 * Reports the outcome of DumpLogcatTask as a toast. A null result means the dump failed; any other
 * string is shown in quotes as the dump destination.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.AsyncCallback;

class DumpLogcatCallback extends AsyncCallback
{

    final DumpLogcatClickListener owner;

    DumpLogcatCallback(DumpLogcatClickListener owner)
    {

        this.owner = owner;
    }

    protected void onDone(Object result)
    {
        showDumpResult((String)result);
    }

    protected void showDumpResult(String result)
    {
        if (result == null)
        {
            Globals.showToast("Dump logcat failed");
        }
        else
        {
            Globals.showToast((new StringBuilder("Dump logcat to '")).append(result).append("'").toString());
        }
    }
}
