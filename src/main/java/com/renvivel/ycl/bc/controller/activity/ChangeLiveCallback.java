/*
 * Pass-through background step chained after the change-live request. It hands back the Live it
 * receives unchanged, so the awaited result is that same Live.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.BackgroundTask;

class ChangeLiveCallback extends BackgroundTask<Live, Void, Live> {

    final ChangeLiveTask task;


    ChangeLiveCallback(ChangeLiveTask changeLiveTask) {
        this.task = changeLiveTask;
    }

    @Override
    protected Live doInBackground(Live param) {
        return returnLive(param);
    }

    protected Live returnLive(Live live) {
        return live;
    }


}
