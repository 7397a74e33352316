/*
 * Chained step used by BuyBulletTask that casts the network result to a LiveResponse and returns
 * it unchanged; a result of another type fails the cast.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live;

class BuyBulletPassThroughTask extends BackgroundTask {
    final BuyBulletTask task;

    BuyBulletPassThroughTask(BuyBulletTask task) {
        this.task = task;
    }

    @Override
    protected Object doInBackground(Object result) {
        return passThrough((Live.LiveResponse) result);
    }

    protected Live.LiveResponse passThrough(Live.LiveResponse response) {
        return response;
    }
}
