/*
 * Runs DebugLog.dumpLogcat(true) in doInBackground and returns its string. DumpLogcatCallback
 * treats that string as the dump path, or as failure when it is null.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;

class DumpLogcatTask extends BackgroundTask
{

    final DumpLogcatClickListener owner;

    DumpLogcatTask(DumpLogcatClickListener owner)
    {

        this.owner = owner;
    }

    protected Object doInBackground(Object arg0)
    {
        return dumpLogcat((Void)arg0);
    }

    protected String dumpLogcat(Void params)
    {
        return DebugLog.dumpLogcat(true);
    }
}
