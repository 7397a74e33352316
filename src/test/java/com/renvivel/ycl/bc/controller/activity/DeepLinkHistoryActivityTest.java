/*
 * Opens one post link through DeepLinkActivity, then opens the deep-link history from the
 * developer page and checks that the link is its newest row.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renvivel.appnav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The deep-link history, opened from the developer page, lists an opened link.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHistoryActivityTest {

    @Test
    public void openedLinkIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent link = new Intent(app, DeepLinkActivity.class).putExtra("DeepLink", "ybc://post/7").putExtra("jumpToMain", false);
        // Only create() runs, and that is enough for the link to enter the history read below.
        Robolectric.buildActivity(DeepLinkActivity.class, link).create();

        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_deeplink_history).performClick();
        // Built from the intent the developer page recorded for the click.
        DeepLinkHistoryActivity activity = Robolectric.buildActivity(DeepLinkHistoryActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();

        ListAdapter rows = ((ListView) activity.findViewById(R.id.bc_log_browser_list_view)).getAdapter();
        // The last row holds the link as a Uri equal to the one opened.
        assertEquals(Uri.parse("ybc://post/7"), rows.getItem(rows.getCount() - 1));
    }
}
