/*
 * Both tests reach LogBrowserActivity through the developer page's log-browser row and read its
 * list adapter, whose items are File objects. The first test writes a named dump with
 * DebugLog.dumpLog and expects it as the only entry. It then taps the entry, picks the first
 * dialog item, and follows the started intent to the attached stream, read through the content
 * resolver. The second test turns developer mode on, logs a line and flushes. It then expects the
 * first entry to be named log_, then today's date as yyyyMMdd, then .txt.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.renvivel.appnav.R;
import com.renvivel.utility.DebugLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The log browser, opened from the developer page, lists the log files dumped into the internal log folder, and the dated log
 * file that developer mode writes.
 */
@RunWith(RobolectricTestRunner.class)
public class LogBrowserActivityTest {

    @Test
    public void dumpedLogIsListed() throws Exception {
        DebugLog.dumpLog(true, false, "a line", "test-dump.log");
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_log_browser).performClick();
        LogBrowserActivity activity = Robolectric.buildActivity(LogBrowserActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bc_log_browser_list_view);
        // The count of 1 relies on the folder holding nothing but this dump.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("test-dump.log", ((File) list.getAdapter().getItem(0)).getName());

        // e-mailed, the log goes out as a content URI that the mail app may read
        list.performItemClick(null, 0, 0);
        ((AlertDialog) activity.dialog).getListView().performItemClick(null, 0, 0);
        // The started intent carries the send intent inside EXTRA_INTENT, as a chooser intent
        // does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The first attached stream is the log file's URI.
        Uri log = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("content", log.getScheme());
        // Opening it through the content resolver shows the URI can actually be read, not just
        // that it is well formed.
        try (InputStream in = activity.getContentResolver().openInputStream(log)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("a line"));
        }
    }

    @Test
    public void developerModeWritesTheDatedLogFile() {
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_developer_mode).performClick();
        DebugLog.log("developer mode on");
        // Flushed before the browser opens, so the logged line is written out when the list is
        // read.
        DebugLog.flush();
        developer.findViewById(R.id.developer_log_browser).performClick();
        LogBrowserActivity activity = Robolectric.buildActivity(LogBrowserActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bc_log_browser_list_view);
        // Built from the current date, so the check holds only if the log was written on the same
        // day; Locale.US keeps the digits ASCII.
        String today = "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".txt";
        // Only the first entry is checked; other files may follow it.
        assertEquals(today, ((File) list.getAdapter().getItem(0)).getName());
    }
}
