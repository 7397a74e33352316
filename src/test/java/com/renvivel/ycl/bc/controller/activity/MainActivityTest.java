package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.activity.SplashActivity;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The main screen, reached from the start by a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void signedInUserLandsOnMainScreen() throws Exception {
        MainActivity main = startFromSplash("Mia");
        waitFor(() -> main.getCurrentFragment() != null);
        assertEquals(3, main.tabInfos.size());
    }

    /** Signs in a user whose profile is complete, starts the app and opens the screen the splash routes to. */
    private MainActivity startFromSplash(String name) throws Exception {
        session = new StandInSession();
        long id = session.server.users.addUser(Map.of("displayName", name, "gender", "Female", "region", "zh_CN", "userType", "Normal",
                "avatarUrl", session.server.getBaseUrl() + "/avatar/" + name + ".png"));
        String token = session.server.users.issueToken(id);
        session.userId = id;
        AccountManager.updateAccount(token, NetworkUser.userInfo(id, id, token).get(), false).get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The splash stays for its delay before it routes on.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }
}
