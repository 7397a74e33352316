/*
 * Checks that ActivityCallbacks.guardCallback drops a future's outcome once its activity has
 * finished. Two futures are each guarded by their own activity, one activity is finished, and only
 * the live activity's success is recorded; the finished one's failure never appears.
 */
package com.pf.common.utility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.guava.FutureUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityCallbacksTest {
    /**
     * Shared by both guarded callbacks, so it records every outcome that gets past a guard, in
     * completion order.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * The guarded callback is attached before the future is returned, so any later set or
     * setException goes through the guard built from activityLiveness(activity).
     */
    private SettableFuture<String> guardedFuture(Activity activity) {
        SettableFuture<String> future = SettableFuture.create();
        FutureUtils.addCallback(future, ActivityCallbacks.guardCallback(ActivityCallbacks.activityLiveness(activity), new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                results.add(result);
            }

            @Override
            public void onFailure(Throwable t) {
                results.add("failed");
            }
        }));
        return future;
    }

    @Test
    public void resultReachesLiveActivityOnly() {
        Activity live = Robolectric.buildActivity(Activity.class).create().get();
        Activity finished = Robolectric.buildActivity(Activity.class).create().get();

        SettableFuture<String> toLive = guardedFuture(live);
        SettableFuture<String> toFinished = guardedFuture(finished);
        // finish() runs after the callback is attached but before the future completes, so the
        // guard must check liveness when the outcome arrives, not when it was attached.
        finished.finish();

        toLive.set("live");
        toFinished.setException(new RuntimeException());
        // No "failed" entry appears: the finished activity's failure is dropped. Asserting right
        // after set relies on callbacks running before set returns.
        assertEquals(List.of("live"), results);
    }
}
