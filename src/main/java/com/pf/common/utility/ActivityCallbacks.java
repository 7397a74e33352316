package com.pf.common.utility;

import android.app.Activity;

import com.google.common.util.concurrent.FutureCallback;
import com.pf.common.guava.ActivityCallback;

import java.lang.ref.WeakReference;

public final class ActivityCallbacks
{
    /**
     * 包裝一般 {@link FutureCallback}，僅在 <i>liveness</i> 仍存活時才轉呼叫
     *
     * @param liveness 判斷是否仍存活的物件
     * @param callback 被監督失效狀況的一般 {@link FutureCallback}
     *
     * @return 產生包裝後的 {@link FutureCallback}
     */
    public static <V> FutureCallback<V> guardCallback(Liveness liveness, FutureCallback<V> callback)
    {
        // Use the ActivityCallback overload so that onAlive() is guarded as well. A plain wrapper
        // would only cover onSuccess and onFailure.
        if (callback instanceof ActivityCallback)
        {
            return guardCallback(liveness, (ActivityCallback<V>)callback);
        }

        return new GuardedFutureCallback<>(liveness, callback);
    }

    /**
     * 包裝 {@link ActivityCallback}，僅在 <i>liveness</i> 仍存活時才轉呼叫
     *
     * @param liveness 判斷是否仍存活的物件
     * @param callback 被監督失效狀況的 {@link ActivityCallback}
     *
     * @return 產生包裝後的 {@link FutureCallback}
     */
    public static <V> FutureCallback<V> guardCallback(Liveness liveness, ActivityCallback<V> callback)
    {
        return new GuardedCallback<>(liveness, callback);
    }

    public static Liveness activityLiveness(Activity activity)
    {
        // Holds the activity weakly, so a pending callback does not keep a finished activity in
        // memory.
        return new ActivityLiveness(new WeakReference<>(activity));
    }
}
