/*
 * Runs one timer step: it reports the current value through onTick, then lets tick decrement it
 * and either reschedule or finish.
 */
package com.renvivel.ycl.camera;

class TimerTickRunnable implements Runnable {
    final CountdownTimer timer;

    TimerTickRunnable(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.onTick(timer.current);
        timer.tick();
    }
}
