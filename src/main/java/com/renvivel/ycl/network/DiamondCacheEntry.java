package com.renvivel.ycl.network;

import com.renvivel.ycl.bc.model.Payment;

/**
 * POJO class to hold Cache entry for Diamond Statistic
 *
 */
public class DiamondCacheEntry
{
    public Payment.statisticResponse response;
    /**
     * A System.nanoTime reading at store time, so compare it only with nanoTime.
     */
    public long timestamp;
}
