/*
 * Feeds deep links to DeepLinkActivity as the DeepLink extra and reads which activity it starts.
 * Post links are handled with jumpToMain false and checked for LookDetailActivity and its POST_ID.
 * The live link first creates a live on the session's server and then waits for the asynchronous
 * start of LiveAudienceActivity.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.activity.LiveAudienceActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A live deep link opens the audience screen with the server's live; a post deep link opens that
 * look; one whose id is not a number opens the look screen with -1, as DeepLinkActivity passes a
 * missing id.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    private Application app;

    /**
     * Storage permission is granted before any DeepLinkActivity is created.
     */
    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Only create() runs, and the started intent is read at once, so the post links need no
     * waiting. The assertion here makes each caller also check the target screen.
     */
    private Intent openLink(String link) {
        Intent intent = new Intent(app, DeepLinkActivity.class).putExtra("DeepLink", link).putExtra("jumpToMain", false);
        Robolectric.buildActivity(DeepLinkActivity.class, intent).create();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LookDetailActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void liveLinkOpensThatLiveWithTheServersRoom() throws Exception {
        // The session is local, so the finally block stops it even when an assertion fails.
        StandInSession session = new StandInSession().signIn("13800000003");
        try {
            Live live = NetworkLive.createLive(AccountManager.getAccountToken(), "Spring look", 0L, null, "android").get();

            Intent intent = new Intent(app, DeepLinkActivity.class).putExtra("DeepLink", "ybc://live/" + live.liveId);
            Robolectric.buildActivity(DeepLinkActivity.class, intent).create();
            Intent[] started = new Intent[1];
            // A one-element array lets the lambda store the intent it finds. The poll ends on the
            // first started activity.
            StandInSession.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);

            assertEquals(LiveAudienceActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("Spring look", started[0].getStringExtra("INTENT_KEY_TITLE"));
            assertEquals(live.streamAddr, started[0].getData());
        } finally {
            session.stop();
        }
    }

    @Test
    public void postLinkOpensThatLook() {
        assertEquals(7L, openLink("ybc://post/7").getLongExtra("POST_ID", 0L));
    }

    @Test
    public void postLinkWithoutNumberOpensLookWithMinusOne() {
        // getLongExtra defaults to 0 here, so a missing POST_ID would fail rather than pass as -1.
        assertEquals(-1L, openLink("ybc://post/latest").getLongExtra("POST_ID", 0L));
    }
}
