/*
 * Pass-through background step chained after the create-live request. It returns the received Live
 * as is, so the waiting task gets exactly the server's result.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.BackgroundTask;

class CreateLiveCallback extends BackgroundTask<Live, Void, Live> {

    final CreateLiveTask task;


    CreateLiveCallback(CreateLiveTask createLiveTask) {
        this.task = createLiveTask;
    }

    @Override
    protected Live doInBackground(Live param) {
        return returnLive(param);
    }

    protected Live returnLive(Live live) {
        return live;
    }


}
