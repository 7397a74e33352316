/*
 * Reports alive only while the weakly held Activity is still reachable and not finishing, so the
 * check does not keep the Activity in memory.
 */
package com.pf.common.utility;

import android.app.Activity;

import java.lang.ref.WeakReference;

final class ActivityLiveness implements Liveness
{
    final WeakReference reference;

    ActivityLiveness(WeakReference reference)
    {
        this.reference = reference;
    }

    @Override
    public boolean isAlive()
    {
        Activity activity = (Activity)this.reference.get();

        return (activity != null && !activity.isFinishing());
    }
}
