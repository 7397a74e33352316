/*
 * Marks WeChat as installed through the shadow package manager. It then creates a live for a
 * signed-in user with NetworkLive.createLive and opens LiveEndActivity with the live id and the
 * broadcaster page type. Once the share URL has loaded, the WeChat share button is tapped. The
 * first log line under the ShareSDK tag must then carry the title and a link built from the
 * server's base URL and the live id.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The end of a live, opened as the broadcaster's camera screen opens it: sharing to WeChat hands
 * the live's title and link, as the server gives them, to the share SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEndActivityTest {
    @Test
    public void shareToWechatCarriesTheLivesTitleAndLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the shadow package manager before the
        // screen opens.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        StandInSession session = new StandInSession().signIn("13800000004");
        try {
            Live live = NetworkLive.createLive(AccountManager.getAccountToken(), "Spring look", 0L, null, "android").get();
            Intent intent = new Intent(app, LiveEndActivity.class)
                    .putExtra("INTENT_KEY_LIVE_ID", live.liveId)
                    .putExtra("LiveEndActivity_INTENT_KEY_FROM_PAGE", LiveEndActivity.FromPageType.BROADCASTER.ordinal());
            LiveEndActivity activity = Robolectric.buildActivity(LiveEndActivity.class, intent).setup().get();
            // Waits until the screen holds its share URL, since the shared link is asserted below.
            StandInSession.waitFor(() -> activity.shareUrl != null);

            activity.findViewById(com.renvivel.appnav.R.id.share_we_chat).performClick();

            // The first entry logged under ShareSDK is taken as the share request and printed if
            // an assertion fails.
            String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
            assertTrue(shared, shared.contains("Spring look"));
            assertTrue(shared, shared.contains("url=" + session.server.getBaseUrl() + "/share/live/" + live.liveId));
        } finally {
            session.stop();
        }
    }
}
