/*
 * Click handler that, on any click, calls ActivityLauncher2.openPrepareLiveStepOne with the owning
 * fragment's current activity.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class ActivityClickListener implements View.OnClickListener {
    final BaseTabListFragment owner;

    ActivityClickListener(BaseTabListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openPrepareLiveStepOne(owner.getActivity());
    }
}
