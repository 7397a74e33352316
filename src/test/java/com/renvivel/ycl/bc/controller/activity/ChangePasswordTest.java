/*
 * Changes the password of an e-mail account through the settings screens and checks the result
 * against the server. The setup creates and validates the account on the server, signs in with the
 * old password, and stores the returned token and user info in AccountManager. The test then fills
 * the change form, waits for it to close, and signs in afresh with the new password.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An e-mail account changes its password from settings; the next sign-in takes the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private static final String EMAIL = "mei@example.com";
    private StandInSession session;

    @Before
    public void signInByEmail() throws Exception {
        session = new StandInSession();
        NetworkUser.createCLAccount(EMAIL, "oldpass1", AccountManager.getRegion()).get();
        // Marks the address as validated on the server before the first sign-in.
        session.server.emailAccounts.validate(EMAIL);
        NetworkUser.CreateCLAccountResult signedIn = NetworkUser.signInCL(EMAIL, "oldpass1").get();
        AccountManager.updateAccount(signedIn.result.token, signedIn.result.userInfo, false).get();
        AccountManager.loginBySource(AccountManager.AccountSource.EMAIL).get();
    }

    @After
    public void stopServer() {
        session.stop();
    }

    @Test
    public void newPasswordSignsIn() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.setting_change_password).performClick();
        // Returns the activity the settings screen started from that click.
        Activity change = PhoneSignInTest.next(settings);
        ((EditText) change.findViewById(R.id.register_old_password)).setText("oldpass1");
        ((EditText) change.findViewById(R.id.register_new_password)).setText("newpass2");
        ((EditText) change.findViewById(R.id.register_confirm_password)).setText("newpass2");
        change.findViewById(R.id.register_change_password).performClick();
        // The form finishes once the change is done, so the sign-in below runs only after that.
        StandInSession.waitFor(change::isFinishing);

        assertEquals("OK", NetworkUser.signInCL(EMAIL, "newpass2").get().status);
    }
}
