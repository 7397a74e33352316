package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.stub.server.AppServer;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.model.network.NetworkManager;
import com.renvivel.ycl.bc.utility.GotoViewHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Developer mode, turned on from the main screen, adds the developer page; its server switch offers the known servers; picking the stand-in's address
 * from the one in use makes it the server mode, and the network is initialised against it, also after a preset was picked. The
 * page's switches: web requests shown in toasts, and every switch kept across a restart. A switch row shows on apart from off.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {
    private final AppServer server;

    public DeveloperActivityTest() throws Exception {
        server = new AppServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the developer page as ActivityLauncher2.openDeveloper does. */
    static DeveloperActivity openDeveloperPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openDeveloper(host);
        return Robolectric.buildActivity(DeveloperActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void switchRowShowsOnApartFromOff() {
        DeveloperActivity page = openDeveloperPage();
        View row = page.findViewById(R.id.developer_allow_charge);
        ImageView check = (ImageView) row.findViewById(R.id.bc_check_image);
        Drawable off = check.getDrawable().getCurrent();
        row.performClick();
        assertTrue(DebugLog.allowCharge);
        assertNotSame(off, check.getDrawable().getCurrent());
    }

    @Test
    public void serverSwitchPointsTheAppAtTheStandIn() throws Exception {
        // Signed in on one stand-in; the other, an address used before, is offered beside the presets.
        StandInSession session = new StandInSession().signIn("13800000015");
        UserInfo userInfo = NetworkUser.userInfo(session.userId, session.userId, AccountManager.getAccountToken()).get();
        AccountManager.updateAccount(AccountManager.getAccountToken(), userInfo, false).get();
        Globals.setWebServer(server.getBaseUrl());
        // Developer mode from the main screen: twenty long presses on the Me tab add the page.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            activity.findViewById(R.id.bottom_bar_tab_me).performLongClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) activity.findViewById(R.id.main_view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.developer_switch_server).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter servers = dialog.getListView().getAdapter();
        int standIn = servers.getCount() - 1;
        assertEquals(server.getBaseUrl(), servers.getItem(standIn));
        shadowOf(dialog).clickOnItem(standIn);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> server.getBaseUrl().equals(Globals.getServerMode()) && NetworkManager.initResponse != null
                && (server.getBaseUrl() + "/service/V2/user/userInfo").equals(NetworkManager.initResponse.user.userInfo));
        assertEquals(server.getBaseUrl(), Globals.getAppPreferences().getString("BC_Server_Mode", null));
        session.stop();
    }

    /** Picks the server in the developer page's server switch and confirms. */
    private static void pickServer(DeveloperActivity developer, String server) {
        developer.findViewById(R.id.developer_switch_server).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter servers = dialog.getListView().getAdapter();
        for (int i = 0; i < servers.getCount(); i++) {
            if (server.equals(servers.getItem(i))) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverSwitchGoesBackToTheStandInAfterAPreset() throws Exception {
        StandInSession session = new StandInSession();
        DeveloperActivity developer = openDeveloperPage();
        pickServer(developer, "PRODUCTION");
        assertEquals("PRODUCTION", Globals.getServerMode());
        pickServer(developer, session.server.getBaseUrl());
        waitFor(() -> session.server.getBaseUrl().equals(Globals.getServerMode()) && NetworkManager.initResponse != null
                && (session.server.getBaseUrl() + "/service/V2/user/userInfo").equals(NetworkManager.initResponse.user.userInfo));
        session.stop();
    }

    @Test
    public void webRequestToastShowsARequest() throws Exception {
        openDeveloperPage().findViewById(R.id.developer_web_request_toast).performClick();
        StandInSession session = new StandInSession();
        waitFor(() -> ShadowToast.showedToast("200 " + session.server.getInitUrl()));
        session.stop();
    }

    @Test
    public void switchesKeepTheirStateAcrossARestart() {
        int[] rows = {R.id.developer_developer_mode, R.id.developer_web_request_toast, R.id.developer_allow_charge,
                R.id.developer_allow_create_live, R.id.developer_dump_message_log_to_file};
        DeveloperActivity developer = openDeveloperPage();
        for (int row : rows) {
            developer.findViewById(row).performClick();
        }
        // A new process starts with every flag off; the app's start reads them back.
        DebugLog.developerMode = DebugLog.webRequestToast = DebugLog.allowCharge = DebugLog.allowCreateLive = DebugLog.dumpMessageLogToFile = false;
        RuntimeEnvironment.getApplication().onCreate();
        developer = openDeveloperPage();
        for (int row : rows) {
            assertTrue(GotoViewHelper.isGotoChecked(developer.findViewById(row)));
        }
    }
}
