/*
 * Requests one page of campaign groups from the endpoint named in NetworkManager's init response
 * and parses the reply into a list result of CampaignGroup items.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.CampaignGroup;

public class NetworkCampaign
{
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<CampaignGroup>> listGroup(final int offset, final int limit)
    {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new BackgroundTask<NetworkManager, Void, NetworkStats>()
        {
            @Override
            protected NetworkStats doInBackground(NetworkManager manager)
            {
                NetworkStats stats = null;
                // The endpoint comes from the init response; while it is null the stage reports
                // E_NOT_INITIALIZED and returns null stats instead of building a request.
                if (NetworkManager.initResponse.campaign.listGroup == null)
                {
                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                }
                else
                {
                    stats = new NetworkStats(NetworkManager.initResponse.campaign.listGroup);
                    // offset and limit are passed through without any range check.
                    stats.addParam("offset", offset);
                    stats.addParam("limit", limit);
                }

                return stats;
            }
        }).then(NetworkManager.sendPost()).then(new BackgroundTask<String, Void, NetworkCommon.ListResult<CampaignGroup>>()
        {
            @Override
            protected NetworkCommon.ListResult<CampaignGroup> doInBackground(String result)
            {
                // Turning the raw reply into CampaignGroup items is left to ListResult.
                return new NetworkCommon.ListResult<CampaignGroup>(CampaignGroup.class, result);
            }
        });
    }
}
