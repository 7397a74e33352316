/*
 * Holds six status flags for the splash flow, all set to false at construction; isComplete returns
 * true whatever they hold.
 */
package com.renvivel.ycl.activity;

class SplashState {
    final SplashActivity activity;

    public Boolean ready;
    public Boolean loaded;
    public Boolean checked;
    public Boolean started;
    public Boolean finished;
    public Boolean failed;

    public SplashState(SplashActivity a) {
        activity = a;
        ready = false;
        loaded = false;
        checked = false;
        started = false;
        finished = false;
        failed = false;
    }

    public boolean isComplete() {
        return true;
    }
}
