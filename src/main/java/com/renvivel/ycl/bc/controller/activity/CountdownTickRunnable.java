package com.renvivel.ycl.bc.controller.activity;

class CountdownTickRunnable implements Runnable {

    final CountdownTimerTask task;

    CountdownTickRunnable(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sendButton.setEnabled(false);
        // The count drops before it is displayed. Starting from 3, the ticks show 2 S, 1 S and 0
        // S. On the tick that reaches -1, the resend text replaces that label at once, the button
        // is re-enabled and the timer stops.
        task.activity.countdownSeconds = task.activity.countdownSeconds - 1;
        task.activity.sendButton.setText(task.activity.countdownSeconds + " S");
        if (task.activity.countdownSeconds < 0) {
            task.activity.countdownTimer.cancel();
            task.activity.sendButton.setText("重新获取");
            task.activity.sendButton.setEnabled(true);
            task.activity.canResend = true;
        }
    }

}
