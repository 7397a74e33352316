package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * The replies of the server's contest group.
 */
public class Contest extends Model
{
    public static class ContestInfoResult extends Model
    {
    }

    public static class VoteStatus extends Model
    {
    }
}
