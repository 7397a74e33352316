/*
 * Stores the trimmed title as the room name, then starts the first load task when liveId is 0 and
 * the second one otherwise.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final PrepareLiveActivity activity;


    SaveClickListener(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.liveRoomName = this.activity.titleEdit.getText().toString().trim();
        // The name is saved before either task starts.
        if (this.activity.liveId == 0) {
            this.activity.startLoadTask();
        } else {
            this.activity.startSecondLoadTask();
        }
    }


}
