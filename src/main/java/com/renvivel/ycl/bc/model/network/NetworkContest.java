package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Contest;

/**
 * Builds the request chains for contest endpoints, in the same way as NetworkPost.
 */
public class NetworkContest {

    /**
     * Reply of createSubmission; result.status is "OK" when the post was entered.
     */
    public static class CreateSubmissionResult extends Model {
        public Status result;

        public static class Status extends Model {
            public String status;
        }
    }

    interface ContestUrl {
        String of(Key.Init.Response.Contest urls);
    }

    static BackgroundTask<?, ?, String> send(final ContestUrl url, final Object... params) {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                final String endpoint = NetworkManager.initResponse.contest == null ? null : url.of(NetworkManager.initResponse.contest);
                                if (endpoint == null) {
                                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                                    return null;
                                }
                                final NetworkStats data = new NetworkStats(endpoint);
                                for (int i = 0; i + 1 < params.length; i += 2) {
                                    if (params[i + 1] != null) {
                                        data.addParam((String) params[i], params[i + 1]);
                                    }
                                }
                                return data;
                            }
                        }).
                        then(NetworkManager.sendPost());
    }

    public static BackgroundTask<?, ?, Contest.VoteStatus> queryVoteStatus(final Long postId) {
        return send(new ContestUrl() {
            public String of(Key.Init.Response.Contest urls) {
                return urls.queryVoteStatus;
            }
        }, "postId", postId).then(NetworkPost.parse(Contest.VoteStatus.class));
    }

    public static BackgroundTask<?, ?, Contest.ContestInfoResult> contestInfo(final long contestId) {
        return send(new ContestUrl() {
            public String of(Key.Init.Response.Contest urls) {
                return urls.contestInfo;
            }
        }, "contestId", contestId).then(NetworkPost.parse(Contest.ContestInfoResult.class));
    }

    public static BackgroundTask<?, ?, CreateSubmissionResult> createSubmission(final String token, final long contestId, final long postId) {
        return send(new ContestUrl() {
            public String of(Key.Init.Response.Contest urls) {
                return urls.createSubmission;
            }
        }, "token", token, "contestId", contestId, "postId", postId).then(NetworkPost.parse(CreateSubmissionResult.class));
    }
}
