/*
 * Checks that FabricBuilder builds a Fabric that is marked initialized only once a
 * CountdownInitializationCallback has seen as many successes as its count, and that kits can be
 * given only once.
 */
package io.fabric.sdk.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FabricBuilderTest {
    static class TestKit extends Kit {
    }

    @Test
    public void builtInstanceIsToldDoneWhenEveryKitReported() {
        Fabric fabric = new FabricBuilder(RuntimeEnvironment.getApplication()).kits(new TestKit(), new TestKit()).build();
        // A count of 2 matches the two kits, so initialized must stay false after the first
        // success.
        CountdownInitializationCallback latch = new CountdownInitializationCallback(fabric, 2);
        latch.success("first");
        assertFalse(fabric.initialized.get());
        latch.success("second");
        assertTrue(fabric.initialized.get());
        // Once done, the instance's callback is replaced by the EMPTY one.
        assertSame(InitializationCallback.EMPTY, fabric.initializationCallback);
    }

    @Test(expected = IllegalStateException.class)
    public void kitsCannotBeSetTwice() {
        new FabricBuilder(RuntimeEnvironment.getApplication()).kits(new TestKit()).kits(new TestKit());
    }
}
