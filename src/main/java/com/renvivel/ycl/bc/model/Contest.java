package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * A contest that posts can be submitted to and voted for.
 */
public class Contest extends Model
{
    public Long id;
    public String title;

    /**
     * Whether the current user has voted for a contest post.
     */
    public static class VoteStatus extends Model
    {
        public Long postId;
        public Boolean voted;
    }

    /**
     * Reply of contestInfo.
     */
    public static class ContestInfoResult extends Model
    {
        public Contest result;
    }
}
