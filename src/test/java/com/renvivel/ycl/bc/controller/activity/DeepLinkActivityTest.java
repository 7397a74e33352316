package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A post deep link opens that look; one whose id is not a number opens the look screen with -1,
 * as DeepLinkActivity passes a missing id.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    private Application app;

    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Intent openLink(String link) {
        Intent intent = new Intent(app, DeepLinkActivity.class).putExtra("DeepLink", link).putExtra("jumpToMain", false);
        Robolectric.buildActivity(DeepLinkActivity.class, intent).create();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LookDetailActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void postLinkOpensThatLook() {
        assertEquals(7L, openLink("ybc://post/7").getLongExtra("POST_ID", 0L));
    }

    @Test
    public void postLinkWithoutNumberOpensLookWithMinusOne() {
        assertEquals(-1L, openLink("ybc://post/latest").getLongExtra("POST_ID", 0L));
    }
}
