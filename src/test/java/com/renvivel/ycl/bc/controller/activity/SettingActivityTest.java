/*
 * Tests the settings screen for a signed-in session: logout, the website link, cache cleaning, the
 * blocked list and logout with the home screen open. Each test signs in a new session and grants
 * permissions in startServer, and stopServer ends the session. Most tests build SettingActivity
 * from an explicit intent, tap a row, confirm the dialog if there is one, and check the next
 * screen, the account token or the server state.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * Settings log the signed-in user out: the server forgets the token, the sign-in screen opens, and
 * the next start asks for sign-in again. Cleaning the cache empties it once confirmed; the blocked
 * list shows whom the user blocked; the website opens in the web viewer. Signing out with the home
 * screen below clears the account there too.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StandInSession session;

    @Before
    public void startServer() throws Exception {
        session = new StandInSession().signIn("13800000021");
        // The permissions are granted on the application before any screen is built in each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        session.stop();
    }

    @Test
    public void logoutThenNextStartAsksForSignIn() throws Exception {
        // The token is saved before logout so that the server can be asked afterwards whether it
        // still knows it.
        String token = AccountManager.getAccountToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.setting_logout).performClick();
        // The logout dialog appears only after the main looper runs; its positive button confirms.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.bc_dialog_positive).performClick();

        assertEquals(RegisterActivity.class, PhoneSignInTest.next(settings).getClass());
        assertNull(AccountManager.getAccountToken());
        // The server no longer maps the old token to a user, so logout reached the server and not
        // only local state.
        assertNull(session.server.users.userOf(token));

        // A new splash screen that goes to sign-in shows that the logout outlasts the screen that
        // did it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(RegisterActivity.class, PhoneSignInTest.next(splash).getClass());
    }

    @Test
    public void websiteOpensInTheWebViewer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.setting_website).performClick();
        Activity viewer = PhoneSignInTest.next(settings);
        assertEquals(WebViewerActivity.class, viewer.getClass());
        // The URL the web view last loaded is fetched over HTTP, and it must answer 200 with an
        // HTML content type.
        String url = shadowOf((WebView) viewer.findViewById(R.id.web_viewer_webview)).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
    }

    @Test
    public void cleanCacheEmptiesTheCacheOnceConfirmed() throws Exception {
        // The file sits in a subfolder of the cache, so the 2048 bytes count only if the size
        // shown includes nested files.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.setting_cache_size);
        // The expected text uses the same Formatter call with the screen as context, so units and
        // locale match.
        assertEquals(Formatter.formatShortFileSize(settings, 2048), size.getText().toString());

        settings.findViewById(R.id.setting_clean_cache).performClick();
        ShadowLooper.idleMainLooper();
        // The button to tap is the one with the negative id, and its text is checked to be the
        // confirm string before the tap.
        TextView confirm = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bc_dialog_negative);
        assertEquals(settings.getString(R.string.ycl_dialog_confirm), confirm.getText().toString());
        confirm.performClick();

        assertFalse(cached.exists());
        // After the clean, the cached file is gone and the size label reads the formatted size of
        // zero bytes.
        assertEquals(Formatter.formatShortFileSize(settings, 0), size.getText().toString());
    }

    @Test
    public void blockedListShowsTheBlockedUser() throws Exception {
        // A second user is added on the server only, then blocked through the network call, which
        // is awaited with get().
        long blocked = session.server.users.addUser(Map.of("displayName", "Bo", "userType", "Normal"));
        NetworkUser.blockUser(AccountManager.getAccountToken(), blocked).get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.setting_blocked_list).performClick();
        Activity list = PhoneSignInTest.next(settings);

        ViewGroup rows = (ViewGroup) list.findViewById(R.id.bc_list_view);
        // The list is measured and laid out at 480x800 on each poll, because its rows exist only
        // after layout; the poll ends when the first row's name reads "Bo".
        StandInSession.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            View name = rows.getChildCount() > 0 ? rows.getChildAt(0).findViewById(R.id.display_name) : null;
            return name != null && "Bo".equals(((TextView) name).getText().toString());
        });
    }

    @Test
    public void signOutWithHomeOpenShowsSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account is updated with user info fetched from the server before the home screen is
        // opened.
        AccountManager.updateAccount(AccountManager.getAccountToken(),
                NetworkUser.userInfo(session.userId, session.userId, AccountManager.getAccountToken()).get(), false).get();
        ActivityLauncher2.openHome(app);
        // The home screen is built from the intent openHome recorded, so it is running under
        // settings when logout happens.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        StandInSession.waitFor(() -> true);
        // This SettingActivity is built without an explicit intent, unlike the other tests.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.setting_logout).performClick();
        // The dialog is awaited here instead of idling the looper once.
        StandInSession.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bc_dialog_positive).performClick();

        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so a one-element array holds the intent on the
        // poll where it appears.
        StandInSession.waitFor(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
        // The intent is only compared by class name; it is not built into a RegisterActivity.
        assertEquals(RegisterActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(AccountManager.getAccountToken());
    }
}
