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

/**
 * The log browser, opened from the developer page, lists the log files dumped into the internal log folder.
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
}
