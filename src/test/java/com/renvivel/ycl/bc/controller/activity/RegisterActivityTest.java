/*
 * Tests the outside-app sign-in choices on RegisterActivity with no session or server. The account
 * is refreshed first. WeChat is tapped directly, and Twitter is picked from the "more" dialog's
 * list. Each tap must end in the "not installed" toast, and no account token may exist at the end.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Login;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in choices through outside apps: with no WeChat, Facebook or Twitter app the screen
 * says so and no one is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void signInAppsNotInstalledAreSaidSo() throws Exception {
        // refreshAccount runs and its result is awaited with get() before the screen is built, so
        // the screen starts from the refreshed account state.
        AccountManager.refreshAccount(true, false, null).get();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String notInstalled = register.getString(R.string.bc_register_app_not_installed);

        register.findViewById(R.id.register_wechat).performClick();
        // The toast is shown through the main looper, so the looper is idled before the toast text
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(notInstalled, ShadowToast.getTextOfLatestToast());

        // Resetting the toasts keeps the second assertion from passing on the WeChat toast.
        ShadowToast.reset();
        register.findViewById(R.id.register_more).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content_list);
        // The Twitter entry is found by its label rather than by a fixed position, so the test
        // does not depend on the list order.
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (((Login) choices.getAdapter().getItem(i)).label == R.string.bc_register_twitter) {
                shadowOf(choices).performItemClick(i);
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals(notInstalled, ShadowToast.getTextOfLatestToast());
        // A null token shows that the failed attempts signed no one in.
        assertNull(AccountManager.getAccountToken());
    }
}
