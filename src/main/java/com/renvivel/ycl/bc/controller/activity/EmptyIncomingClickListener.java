/*
 * Click listener for the incoming activity whose onClick body is empty, so a click has no effect.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class EmptyIncomingClickListener implements View.OnClickListener {

    final MyInComingActivity activity;

    EmptyIncomingClickListener(MyInComingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
