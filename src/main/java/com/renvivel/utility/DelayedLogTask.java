/*
 * Holds a tag and message and, when run, hands them to DebugLog.logDelayed, so the log call
 * happens on whatever thread runs it.
 */
package com.renvivel.utility;

final class DelayedLogTask implements Runnable
{
    final String tag;
    final String message;

    DelayedLogTask( String tag, String message )
    {
        this.tag = tag;
        this.message = message;
    }

    /*
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        DebugLog.logDelayed( tag, message );
    }
}
