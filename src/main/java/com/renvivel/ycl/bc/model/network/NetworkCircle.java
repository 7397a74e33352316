package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.CircleDetail;
import com.renvivel.ycl.bc.model.CircleType;

/**
 * Builds the requests of the server's circle group.
 */
public class NetworkCircle
{
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<CircleDetail>> listCircleByUser(final long userId, final Long curUserId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.circle.listCircleByUser; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("userId", userId);
                stats.addParam("curUserId", curUserId);
            }
        }.sendList(CircleDetail.class);
    }

    /**
     * The circle types a post can be filed under.
     */
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<CircleType>> listCircleType()
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.circle.listCircleType; }

            void addParams(NetworkStats stats)
            {
            }
        }.sendList(CircleType.class);
    }
}
