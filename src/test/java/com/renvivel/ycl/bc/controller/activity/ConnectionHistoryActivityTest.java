/*
 * Starts a session so the app's requests go to its server, opens the HTTP history from the
 * developer page, and checks the newest logged request.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.network.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The HTTP history, opened from the developer page, lists the requests sent, the last one last.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionHistoryActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void sentRequestIsListed() throws Exception {
        // Created first, so the logged requests are those sent to this server.
        session = new StandInSession();
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_web_history).performClick();
        ConnectionHistoryActivity activity = Robolectric.buildActivity(ConnectionHistoryActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();

        // Rows are read from the list's adapter, without laying the list out.
        ListAdapter rows = ((ListView) activity.findViewById(R.id.bc_log_browser_list_view)).getAdapter();
        // The adapter keeps the oldest request first, so the newest sits at the last position.
        NetworkManager.HttpLog last = (NetworkManager.HttpLog) rows.getItem(rows.getCount() - 1);
        // The app's own init, sent to the server in use.
        assertTrue(last.httpUri.toString().startsWith(session.server.getInitUrl() + "?phoneid="));
        // The server answered it with HTTP 200. resopnseCode is the log's field name as it stands.
        assertEquals(200, last.resopnseCode);
    }
}
