package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

/**
 * Builds the requests of the server's event group.
 */
public class NetworkEvent
{
    public static class BrandEventInfoResult extends Model
    {
        public BrandEventInfo result;
    }

    public static class BrandEventInfo extends Model
    {
        public Long joinNum;
    }

    public static BackgroundTask<?, ?, BrandEventInfoResult> getBrandEventInfo(final long brandEventId, final Long curUserId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.event.getBrandEventInfo; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("brandEventId", brandEventId);
                stats.addParam("curUserId", curUserId);
            }
        }.send(BrandEventInfoResult.class);
    }
}
