package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.renvivel.appnav.R;
import com.renvivel.utility.DebugLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
    public void dumpedLogIsListed() {
        DebugLog.dumpLog(true, false, "a line", "test-dump.log");
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_log_browser).performClick();
        LogBrowserActivity activity = Robolectric.buildActivity(LogBrowserActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bc_log_browser_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("test-dump.log", ((File) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void developerModeWritesTheDatedLogFile() {
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.developer_developer_mode).performClick();
        DebugLog.log("developer mode on");
        DebugLog.flush();
        developer.findViewById(R.id.developer_log_browser).performClick();
        LogBrowserActivity activity = Robolectric.buildActivity(LogBrowserActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bc_log_browser_list_view);
        String today = "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".txt";
        assertEquals(today, ((File) list.getAdapter().getItem(0)).getName());
    }
}
