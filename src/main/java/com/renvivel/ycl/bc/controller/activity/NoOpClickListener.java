/*
 * Click listener with an empty onClick, so clicks on the view it is set on have no effect.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final PrepareLiveActivity activity;


    NoOpClickListener(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    public void onClick(View view) {
    }


}
