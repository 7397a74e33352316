/*
 * Checks Throttler.throttle: two immediate clicks reach the wrapped listener once, and after the
 * clock moves forward by DEFAULT_TIMEOUT_MS a third click gets through.
 */
package com.pf.common.utility;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThrottlerTest {
    @Test
    public void clickWithinTimeoutIsDropped() {
        // A one-element array, so the anonymous listener can increment a count that the test then
        // reads.
        final int[] clicks = {0};
        View v = new View(RuntimeEnvironment.getApplication());
        View.OnClickListener l = new Throttler().throttle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicks[0]++;
            }
        });

        l.onClick(v);
        // Robolectric's clock does not advance between the two calls, so the second click falls
        // within the timeout and is dropped.
        l.onClick(v);
        assertEquals(1, clicks[0]);

        // The clock advances by exactly the timeout, so passing shows that a click at the boundary
        // is allowed.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Throttler.DEFAULT_TIMEOUT_MS));
        l.onClick(v);
        assertEquals(2, clicks[0]);
    }
}
