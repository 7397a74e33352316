package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.renvivel.appnav.R;
import com.renvivel.utility.DebugLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The log browser lists the log files dumped into the internal log folder.
 */
@RunWith(RobolectricTestRunner.class)
public class LogBrowserActivityTest {

    @Test
    public void dumpedLogIsListed() {
        DebugLog.dumpLog(true, false, "a line", "test-dump.log");
        LogBrowserActivity activity = Robolectric.buildActivity(LogBrowserActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bc_log_browser_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("test-dump.log", ((File) list.getAdapter().getItem(0)).getName());
    }
}
