/*
 * A Timer whose start() always returns the shared no-op split, so it records no statistics and
 * never calls its listener.
 */
package com.pf.common.b;

import java.util.concurrent.TimeUnit;

final class DisabledTimer extends Timer {

    DisabledTimer(String name, TimeUnit unit) {
        super(name, unit);
    }

    @Override
    public Split start() {
        return NOOP_SPLIT;
    }
}
