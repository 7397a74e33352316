/*
 * Receives each completed split, with its elapsed time in the timer's unit.
 */
package com.pf.common.b;

public interface TimerListener {
    void onSplit(Timer timer, long elapse);
}
