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
        Fabric fabric = new FabricBuilder(RuntimeEnvironment.getApplication()).a(new TestKit(), new TestKit()).a();
        CountdownInitializationCallback latch = new CountdownInitializationCallback(fabric, 2);
        latch.a("first");
        assertFalse(fabric.n.get());
        latch.a("second");
        assertTrue(fabric.n.get());
        assertSame(InitializationCallback.d, fabric.i);
    }

    @Test(expected = IllegalStateException.class)
    public void kitsCannotBeSetTwice() {
        new FabricBuilder(RuntimeEnvironment.getApplication()).a(new TestKit()).a(new TestKit());
    }
}
