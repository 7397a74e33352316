package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Contest;

/**
 * Builds the requests of the server's contest group.
 */
public class NetworkContest
{
    public static class CreateSubmissionResult extends Model
    {
        public Result result;

        public static class Result extends Model
        {
            public String status;
        }
    }

    public static BackgroundTask<?, ?, Contest.ContestInfoResult> contestInfo(final long contestId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.contest.contestInfo; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("contestId", contestId);
            }
        }.send(Contest.ContestInfoResult.class);
    }

    public static BackgroundTask<?, ?, Contest.VoteStatus> queryVoteStatus(final long postId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.contest.queryVoteStatus; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("postId", postId);
            }
        }.send(Contest.VoteStatus.class);
    }

    public static BackgroundTask<?, ?, CreateSubmissionResult> createSubmission(final String token, final long contestId, final long postId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.contest.createSubmission; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("contestId", contestId);
                stats.addParam("postId", postId);
            }
        }.send(CreateSubmissionResult.class);
    }
}
