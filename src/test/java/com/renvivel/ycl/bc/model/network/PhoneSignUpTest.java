/*
 * Runs the app's network layer against a fresh AppServer: init, then phone registration and
 * verification, then a user info request with the token that verification returned.
 */
package com.renvivel.ycl.bc.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.renvivel.appnav.Globals;
import com.renvivel.stub.server.AppServer;
import com.renvivel.ycl.bc.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Init against the app-server stand-in, then sign-up by phone: the code the server issued gives
 * a token, with which the new user reads their own user info.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignUpTest {
    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void initThenPhoneSignUpReadsOwnUserInfo() throws Exception {
        // Port 0 lets the system pick a free port, and getBaseUrl then carries the one chosen.
        server = new AppServer().start(0);
        Globals.serverMode = server.getBaseUrl();

        NetworkManager.init().get();
        // The init reply's user info URL is built on the server's base URL, so later user calls go
        // to this server.
        assertEquals(server.getBaseUrl() + "/service/V2/user/userInfo", NetworkManager.initResponse.user.userInfo);

        String phone = "13800000001";
        NetworkUser.registerPhone("CN", "86", phone).get();
        // lastCode reads the verification code the server issued for this phone.
        UserInfo.VerifyResponse verified = NetworkUser.verifyPhone(phone, "86", server.users.lastCode(phone)).get();
        assertNotNull(verified.accountToken);

        long userId = verified.userInfo.id;
        // The new user's own id is passed for both user arguments.
        UserInfo own = NetworkUser.userInfo(userId, userId, verified.accountToken).get();
        assertEquals(userId, own.id);
    }
}
