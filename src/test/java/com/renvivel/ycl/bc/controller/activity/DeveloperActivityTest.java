package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListAdapter;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.stub.server.AppServer;
import com.renvivel.ycl.bc.model.network.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The developer page's server switch offers the known servers; picking the stand-in's address
 * makes it the server mode, and the network is initialised against it.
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
    public void serverSwitchPointsTheAppAtTheStandIn() throws Exception {
        // An address used before, offered beside the presets.
        Globals.setWebServer(server.getBaseUrl());
        DeveloperActivity activity = openDeveloperPage();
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
    }
}
