package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing out from the settings while the home screen stays below: the account is cleared, the
 * home's profile page takes the blank account, and the sign-in screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void signOutWithHomeOpenShowsSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInSession session = new StandInSession().signIn("13800000007");
        try {
            AccountManager.updateAccount(AccountManager.getAccountToken(),
                    NetworkUser.userInfo(session.userId, session.userId, AccountManager.getAccountToken()).get(), false).get();
            ActivityLauncher2.openHome(app);
            Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            StandInSession.waitFor(() -> true);
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

            settings.findViewById(R.id.setting_logout).performClick();
            StandInSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.bc_dialog_positive).performClick();

            Intent[] next = new Intent[1];
            StandInSession.waitFor(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
            assertEquals(RegisterActivity.class.getName(), next[0].getComponent().getClassName());
            assertNull(AccountManager.getAccountToken());
        } finally {
            session.stop();
        }
    }
}
