/*
 * Marks the controller not ready on the UI thread before running, then on a pool thread marks it
 * ready and calls readyCallback there, if one is set.
 */
package com.renvivel.ycl.camera;

import android.os.AsyncTask;

class InitTask extends AsyncTask<Void, Void, Void> {

    final LiveMakeupController controller;

    InitTask(LiveMakeupController controller) {
        this.controller = controller;
    }

    @Override
    protected Void doInBackground(Void... params) {
        controller.ready = true;
        if (controller.readyCallback != null)
            controller.readyCallback.onReady();
        return null;
    }

    @Override
    protected void onPreExecute() {
        controller.ready = false;
    }

}
