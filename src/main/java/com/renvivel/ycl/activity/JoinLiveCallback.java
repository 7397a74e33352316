/*
 * After the join-live request completes, logs the event and gives the audience adapter the
 * activity's scheduler as its executor. The Live result itself is not read.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.AsyncCallback;

class JoinLiveCallback extends AsyncCallback
{
    final LiveAudienceActivity activity;

    JoinLiveCallback(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onDone(Object object)
    {
        handleResult((Live)object);
    }

    protected void handleResult(Live live)
    {
        Globals.logMessage("joinLive");
        activity.audienceAdapter.setExecutor(activity.scheduler);
    }
}
