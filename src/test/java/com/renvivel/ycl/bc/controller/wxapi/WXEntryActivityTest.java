/*
 * Drives the WeChat sign-in round trip with the WXApiStandIn flag marking WeChat as installed.
 * Sending an auth request makes the SDK start the app's wxapi entry activity, which is then
 * created from that intent and must toast the cancel message.
 */
package com.renvivel.ycl.bc.controller.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.renvivel.appnav.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat answers a sign-in request by starting the app's wxapi entry activity; the entry activity
 * tells the user how it ended (the stand-in's WeChat always cancels).
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void uninstallWeChat() {
        // This is reset after each test so later tests run with WeChat absent, whether or not this
        // one passed.
        WXApiStandIn.appInstalled = false;
    }

    @Test
    public void cancelledSignInIsToasted() {
        Application app = RuntimeEnvironment.getApplication();
        WXApiStandIn.appInstalled = true;
        IWXAPI api = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);

        // The answer is started on the application's shadow, where it is recorded rather than run.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertNotNull(answer);
        assertEquals("com.renvivel.ycl.wxapi.WXEntryActivity", answer.getComponent().getClassName());
        // Only create() runs, so the toast checked below comes from the entry activity's creation.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();

        assertEquals(app.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
    }
}
