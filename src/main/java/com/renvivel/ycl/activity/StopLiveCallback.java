/*
 * Background step chained after the stop-live request. It returns the Live result unchanged, so
 * the chain completes with the server's reply and nothing else happens on success.
 */
package com.renvivel.ycl.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live;

class StopLiveCallback extends BackgroundTask<Live, Void, Live> {

    final StopLiveTask parentTask;

    StopLiveCallback(
            final StopLiveTask parentTask
    ) {

        super();

        this.parentTask = parentTask;
    }

    @Override
    protected Live doInBackground(final Live result) {

        return passLive(result);
    }

    protected Live passLive(final Live result) {

        return result;
    }
}
