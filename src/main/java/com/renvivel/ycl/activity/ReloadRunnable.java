/*
 * Reloads the live stream by pausing playback and then calling playLiveStream, with no
 * connectivity check.
 */
package com.renvivel.ycl.activity;

class ReloadRunnable implements Runnable
{
    final LiveAudienceActivity activity;

    ReloadRunnable(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.pausePlayback();
        activity.playLiveStream();
    }
}
