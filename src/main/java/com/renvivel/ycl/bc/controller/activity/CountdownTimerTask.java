package com.renvivel.ycl.bc.controller.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

    final PhoneLoginActivity activity;

    CountdownTimerTask(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }

}
