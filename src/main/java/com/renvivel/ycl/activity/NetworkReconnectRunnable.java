/*
 * Restarts the live stream by pausing and then replaying it, only if the network reports
 * connected. Otherwise it does nothing and schedules no retry.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.bc.model.network.NetworkCommon;

class NetworkReconnectRunnable implements Runnable
{
    final LiveAudienceActivity activity;

    NetworkReconnectRunnable(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (NetworkCommon.isNetworkConnected())
        {
            activity.pausePlayback();
            activity.playLiveStream();
        }
    }
}
