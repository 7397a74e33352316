/*
 * Counts long presses in a static counter kept on BottomBarFragment; on the twentieth it turns on
 * developer mode, shows a message and tells the host, but only if the host is a MainActivity.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.app.Activity;
import android.view.View;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.MainActivity;

//打開開發者模式用
class DevModeLongClickListener implements View.OnLongClickListener {
    final BottomBarFragment fragment;

    DevModeLongClickListener(final BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ++BottomBarFragment.requestCounter;
        if (BottomBarFragment.requestCounter == 20) {
            final Activity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                Globals.enableDevelopMode();
                ((BaseActivity) activity).showMessage(fragment.getString(R.string.bc_developmode_text));
                ((MainActivity) activity).onDevelopModeChanged();
            }
            // The counter resets at twenty even when the host is not a MainActivity, and returning
            // false leaves the long press unconsumed.
            BottomBarFragment.requestCounter = 0;
        }
        return false;
    }
}
