package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

/**
 * Builds the request chains for brand event endpoints, in the same way as NetworkPost.
 */
public class NetworkEvent {

    /**
     * Reply of getBrandEventInfo; result.joinNum is how many users joined the event.
     */
    public static class BrandEventInfoResult extends Model {
        public BrandEventInfo result;

        public static class BrandEventInfo extends Model {
            public Integer joinNum;
        }
    }

    public static BackgroundTask<?, ?, BrandEventInfoResult> getBrandEventInfo(final long brandEventId, final Long curUserId) {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                final String endpoint = NetworkManager.initResponse.event == null ? null : NetworkManager.initResponse.event.getBrandEventInfo;
                                if (endpoint == null) {
                                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                                    return null;
                                }
                                final NetworkStats data = new NetworkStats(endpoint);
                                data.addParam("brandEventId", brandEventId);
                                if (curUserId != null) {
                                    data.addParam("curUserId", curUserId);
                                }
                                return data;
                            }
                        }).
                        then(NetworkManager.sendPost()).
                        then(NetworkPost.parse(BrandEventInfoResult.class));
    }
}
