package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.utility.DebugLog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Offers the newest file of the internal log folder to an app that sends it (mail ...); with no
 * log file there is nothing to send.
 */
class SendLatestLogClickListener implements View.OnClickListener {

    final PageDeveloperFragment fragment;

    SendLatestLogClickListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        File[] files = new File(DebugLog.getLogDirectory(true)).listFiles();
        if (files == null || files.length == 0 || fragment.getActivity() == null)
            return;
        // Log file names sort by time, as in the log browser, so the last one is the latest.
        Arrays.sort(files);
        DebugLog.setLogFiles(fragment.getActivity(), Collections.singletonList(files[files.length - 1]));
        DebugLog.sendLogFiles(fragment.getActivity());
    }
}
