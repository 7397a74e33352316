/*
 * Drives SplashActivity under Robolectric and checks where it routes. Each test sets the account
 * state through AccountManager and the session's server. Then routed() builds the splash and pumps
 * the main looper until the splash starts the next activity. The no-account case also checks,
 * after routing, that the template database holds three DEFAULT looks.
 */
package com.renvivel.ycl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.controller.activity.RegisterActivity;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.template.TemplateManager;
import com.renvivel.ycl.template.UIDataType;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the splash fills the template database, then routes to the sign-in screen without
 * an account and to the main screen with a signed-in, complete one.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;
    private StandInSession session;

    /**
     * Permissions are granted before any activity is built. A fresh StandInSession is made for
     * each test, and stop() ends it.
     */
    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        session = new StandInSession();
    }

    @After
    public void stop() {
        session.stop();
    }

    /**
     * Returns the first activity intent started after the splash is set up. Each of at most 100
     * rounds sleeps 50 ms of real time, so work on other threads can move on, and then advances
     * the main looper by 200 ms. That allows up to 20 s of looper time. If nothing starts, the
     * method returns null, and the caller's getComponent() then throws.
     */
    private Intent routed() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // The splash lasts at least 1.5 s of the main looper's clock.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void withoutAccountRoutesToSignIn() throws Exception {
        // Blocks until the account refresh finishes, so the splash reads settled account state.
        AccountManager.refreshAccount(false, false, null).get();
        assertEquals(RegisterActivity.class.getName(), routed().getComponent().getClassName());
        // This is checked after routing, by which point the splash has filled the template
        // database.
        assertEquals(3, TemplateManager.getLooks(new UIDataType.SourceType[] { UIDataType.SourceType.DEFAULT }).size());
    }

    @Test
    public void signedInRoutesToMainScreen() throws Exception {
        session.signIn("13800000002");
        // The user's own info as the server gives it, with the profile the sign-in screen asks for.
        UserInfo userInfo = NetworkUser.userInfo(session.userId, session.userId, AccountManager.getAccountToken()).get();
        userInfo.displayName = "Ann";
        userInfo.gender = "female";
        userInfo.avatarUrl = android.net.Uri.parse("http://127.0.0.1/a.png");
        AccountManager.updateAccount(AccountManager.getAccountToken(), userInfo, false).get();

        Intent next = routed();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building the main screen from the routed intent checks that it sets up without throwing.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
