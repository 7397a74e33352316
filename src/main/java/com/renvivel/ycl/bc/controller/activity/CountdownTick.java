/*
 * One tick of a resend countdown: each run disables the timer view, lowers the activity's seconds
 * and shows them with an " S" suffix.
 */
package com.renvivel.ycl.bc.controller.activity;

class CountdownTick implements Runnable {
    final BindingAccountTimerTask owner;

    CountdownTick(BindingAccountTimerTask owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.timerText.setEnabled(false);
        this.owner.activity.countdownSeconds--;
        this.owner.activity.timerText.setText(this.owner.activity.countdownSeconds + " S");
        // Countdown finished: stop the timer and let the user request again
        if (this.owner.activity.countdownSeconds < 0) {
            this.owner.activity.countdownTimer.cancel();
            this.owner.activity.timerText.setText("重新获取");
            this.owner.activity.timerText.setEnabled(true);
            this.owner.activity.codeRequestState++;
        }
    }
}
