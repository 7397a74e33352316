/*
 * On click, clears the cache through the activity's base context and then the activity-level cache
 * through DebugLog, using the fragment's current activity for both calls.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.utility.DebugLog;

class ClearCacheClickListener implements View.OnClickListener {

    final PageDeveloperFragment fragment;

    ClearCacheClickListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        DebugLog.clearCache(fragment.getActivity().getBaseContext());
        DebugLog.clearActivityCache(fragment.getActivity());
    }
}
