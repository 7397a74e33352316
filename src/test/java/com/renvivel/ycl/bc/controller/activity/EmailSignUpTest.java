/*
 * Runs e-mail registration and sign-in under Robolectric from SplashActivity. The session's server
 * answers the account calls and keeps the e-mail accounts. The Before step refreshes the account
 * state and grants storage, camera, location and phone-state permissions up front. The first test
 * registers through the screen, follows the validation link over HTTP, then confirms. The second
 * test sets up a validated account with a filled-in profile through NetworkUser before driving the
 * screen. PhoneSignInTest.next and returnTo move from each screen to the one it starts, and back.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.activity.SplashActivity;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * From the sign-in screen's e-mail panel: the new account waits for validation, and once the mail's
 * link is followed it signs in and goes on to complete the profile; a returning user signs in
 * again with the password, and a wrong one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {
    private StandInSession session;

    @Before
    public void startServer() throws Exception {
        session = new StandInSession();
        // Waited on with get() so the account refresh has finished before any screen opens.
        AccountManager.refreshAccount(true, false, null).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        session.stop();
    }

    @Test
    public void emailAccountSignsInAfterValidation() throws Exception {
        // The screen the splash screen starts is the sign-in screen whose views are used below.
        Activity register = PhoneSignInTest.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Tapping register_developer brings up the e-mail fields filled next.
        register.findViewById(R.id.register_developer).performClick();
        ((EditText) register.findViewById(R.id.register_id)).setText("lin@example.com");
        ((EditText) register.findViewById(R.id.register_password)).setText("secret12");
        register.findViewById(R.id.register_email_submit).performClick();

        Activity verify = PhoneSignInTest.next(register);
        // A new address leads to RegisterVerifyActivity instead of into the app, because the
        // account is still unvalidated.
        assertEquals(RegisterVerifyActivity.class, verify.getClass());
        // The link of the validation mail, followed as a mail reader does.
        HttpURLConnection link = (HttpURLConnection) new URL(session.server.emailAccounts.validationLink("lin@example.com")).openConnection();
        // getResponseCode sends the request; status 200 means the server accepted the link.
        assertEquals(200, link.getResponseCode());
        // Confirming on the verify screen, then returning, hands control back to the sign-in
        // screen.
        verify.findViewById(R.id.register_verify_button).performClick();
        PhoneSignInTest.returnTo(register, verify);

        // A newly validated account is sent on to UserProfileActivity.
        assertEquals(UserProfileActivity.class, PhoneSignInTest.next(register).getClass());
        // The stored token is one the server issued to this account.
        StandInSession.waitFor(() -> AccountManager.getUserInfo() != null
                && Long.valueOf(AccountManager.getUserInfo().id).equals(session.server.users.userOf(AccountManager.getAccountToken())));
    }

    @Test
    public void returningUserSignsInAgainButNotWithAWrongPassword() throws Exception {
        // The first sign-up is made without screens: created through the app's network call, then
        // validated directly on the server.
        NetworkUser.createCLAccount("lin@example.com", "secret12", AccountManager.getRegion()).get();
        session.server.emailAccounts.validate("lin@example.com");
        // The account completed its profile when it first signed in.
        String token = NetworkUser.createCLAccount("lin@example.com", "secret12", AccountManager.getRegion()).get().result.token;
        // The given name, number and gender are sent; every other argument is passed as null.
        NetworkUser.updateUser(token, "Lin", null, 81L, null, "Female", null, null, null, null, null, null, null, null, null).get();
        Activity register = PhoneSignInTest.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        register.findViewById(R.id.register_developer).performClick();
        ((EditText) register.findViewById(R.id.register_id)).setText("lin@example.com");
        ((EditText) register.findViewById(R.id.register_password)).setText("secret13");
        // Differs from the registered password, secret12, only in its last digit.
        register.findViewById(R.id.register_email_submit).performClick();
        // The refusal comes as a dialog after the request fails, so the test waits for it to
        // exist.
        StandInSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bc_dialog_desc);
        // The message is the generic error string followed by the HTTP status, 401, in
        // parentheses.
        assertEquals(register.getString(R.string.bc_register_error_unknown_error) + " (401)", message.getText().toString());
        // The failed attempt leaves no token stored.
        assertNull(AccountManager.getAccountToken());

        ((EditText) register.findViewById(R.id.register_password)).setText("secret12");
        register.findViewById(R.id.register_email_submit).performClick();
        // With the right password, an account whose profile is already filled in goes straight to
        // MainActivity.
        assertEquals(MainActivity.class, PhoneSignInTest.next(register).getClass());
    }
}
