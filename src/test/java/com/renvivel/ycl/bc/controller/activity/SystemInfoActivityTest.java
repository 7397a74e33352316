/*
 * Reaches the System info page the way a user does, from the developer page, and reads its server
 * rows, where each row pairs a left label with a right value. One test points the app at a fixed
 * server URL and checks both the shown init URL and its clipboard copy. The other compares the
 * Connection Count row before and after an init request.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.network.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * System info, opened from the developer page, shows the init URL of the server in use; tapping
 * the row copies it, and counts the requests made.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoActivityTest {

    @Test
    public void serverUrlIsShownAndCopied() {
        // The shown init URL is this value with /service/V2/init appended, as the assertions below
        // expect.
        Globals.serverMode = "http://127.0.0.1:18080";
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_system_info).performClick();
        SystemInfoActivity activity = Robolectric.buildActivity(SystemInfoActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();

        LinearLayout serverInfo = (LinearLayout) activity.findViewById(R.id.list_server_info);
        // Index 1 because the URL row is the second child of the server info list.
        View urlRow = serverInfo.getChildAt(1);
        assertEquals("Server Url", ((TextView) urlRow.findViewById(R.id.bc_goto_left_text)).getText().toString());
        assertEquals("http://127.0.0.1:18080/service/V2/init", ((TextView) urlRow.findViewById(R.id.bc_goto_right_text)).getText().toString());

        urlRow.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:18080/service/V2/init", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The value of the server info row named name, on a System info page opened from the developer page. */
    private static String serverInfo(String name) {
        // Each call builds a fresh page, so the value read reflects the state at the time of the
        // call, not an earlier screen.
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_system_info).performClick();
        SystemInfoActivity activity = Robolectric.buildActivity(SystemInfoActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        LinearLayout serverInfo = (LinearLayout) activity.findViewById(R.id.list_server_info);
        for (int i = 0; i < serverInfo.getChildCount(); i++) {
            View row = serverInfo.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.bc_goto_left_text)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.bc_goto_right_text)).getText().toString();
            }
        }
        // Reached only when no row's left label equals name, which fails the calling test.
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void connectionCountCountsTheRequestsMade() throws Exception {
        StandInSession session = new StandInSession();
        // The count before init is read first, so the check holds whatever requests were already
        // made.
        int before = Integer.parseInt(serverInfo("Connection Count"));
        // get() blocks until init completes, so its request is counted before the second read.
        NetworkManager.init().get();
        assertTrue(Integer.parseInt(serverInfo("Connection Count")) > before);
        session.stop();
    }
}
