/*
 * Opens the next live-preparation step with the title field's text trimmed, but only when the
 * field exists and holds at least one character.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class SendTextClickListener implements View.OnClickListener  {

    final PrepareLiveStepOneActivity activity;

    SendTextClickListener(PrepareLiveStepOneActivity  activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        if (activity.titleEdit != null) {
            String str = activity.titleEdit.getText().toString();
            // Text made only of spaces passes this check and is sent as an empty string after
            // trimming.
            if (str != null && !str.isEmpty()) {
                ActivityLauncher2.openPrepareLive(activity, str.trim());
            }
        }
    }
}
