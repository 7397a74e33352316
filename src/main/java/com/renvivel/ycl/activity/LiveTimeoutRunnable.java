/*
 * Runs when the live stream times out. If the player is prepared, it pauses playback, shows the
 * timeout error and cancels the pending idleTimeoutTask.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.R;

class LiveTimeoutRunnable implements Runnable
{
    final LiveAudienceActivity activity;

    LiveTimeoutRunnable(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // An unprepared player makes this run a no-op.
        if (!LiveAudienceActivity.livePlayer.isPrepared())
        {
            return;
        }
        else
        {
            activity.pausePlayback();
            activity.showErrorDialog(R.string.ycl_live_timeout);
            activity.mainHandler.removeCallbacks(activity.idleTimeoutTask);
            return;
        }
    }
}
