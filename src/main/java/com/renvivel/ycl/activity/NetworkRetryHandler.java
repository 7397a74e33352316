/*
 * Polls network connectivity through the static reconnectHandler while the stream is down. On
 * reconnect it clears that handler, shows the player view and replays the stream. Otherwise it
 * counts the failed check.
 */
package com.renvivel.ycl.activity;

import android.os.Handler;
import android.os.Message;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkCommon;

class NetworkRetryHandler extends Handler
{
    /**
     * Counts disconnected checks, starting at 0. The fourth one ends polling.
     */
    int failCount = 0;
    final LiveAudienceActivity activity;

    NetworkRetryHandler(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (NetworkCommon.isNetworkConnected())
        {
            LiveAudienceActivity.reconnectHandler = null;
            LiveAudienceActivity.showPlayerView();
            activity.playLiveStream();
            return;
        }
        // Checks again every 5 seconds and gives up on the fourth failure
        failCount = 1 + failCount;
        if (failCount == 4)
        {
            // Example: failed checks 1 to 3 each resend after 5000 ms, so polling stops on the
            // fourth check, about 15 seconds after the first failure.
            LiveAudienceActivity.reconnectHandler.removeCallbacksAndMessages(null);
            activity.showErrorDialog(R.string.ycl_live_network_fail_timeout);
            return;
        }
        else
        {
            LiveAudienceActivity.reconnectHandler.sendEmptyMessageDelayed(0, 5000L);
            return;
        }
    }
}
