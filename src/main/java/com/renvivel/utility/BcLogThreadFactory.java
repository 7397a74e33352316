/*
 * Makes plain threads named "BCLog #" plus a counter, so each thread from one factory gets its own
 * number.
 */
package com.renvivel.utility;

import java.util.concurrent.ThreadFactory;

final class BcLogThreadFactory implements java.util.concurrent.ThreadFactory
{
    int threadCount = 0;

    @Override
    public Thread newThread( Runnable runnable )
    {
        int no;
        // The lock keeps two concurrent calls from taking the same number.
        synchronized (this)
        {
            no = threadCount++;
        }

        String name = "BCLog #" + no;
        return new Thread( runnable, name );
    }
}
