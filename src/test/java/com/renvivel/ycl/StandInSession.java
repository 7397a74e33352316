package com.renvivel.ycl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvivel.appnav.Globals;
import com.renvivel.stub.server.AppServer;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkManager;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For screen tests: the app server stand-in with the app pointed at it, a signed-in user, and a
 * wait that runs the main looper while background requests finish.
 */
public final class StandInSession {
    public final AppServer server;
    public long userId;

    public StandInSession() throws Exception {
        server = new AppServer().start(0);
        Globals.serverMode = server.getBaseUrl();
        NetworkManager.init().get();
    }

    public StandInSession signIn(String phone) throws Exception {
        userId = server.users.createUser("phone", phone);
        UserInfo userInfo = new UserInfo();
        userInfo.id = userId;
        userInfo.region = "zh_CN";
        AccountManager.updateAccount(server.users.issueToken(userId), userInfo, false).get();
        return this;
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on with the wait so that
     * delayed posts (retries, polls) run too; fails after 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Signs out through the app (its account is kept in memory across tests) and stops the server. */
    public void stop() {
        try {
            AccountManager.refreshAccount(false, false, null).get();
            // The sign-out's init request runs against this server before it stops.
            NetworkManager.init().get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        server.stop();
    }
}
