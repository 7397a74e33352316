/*
 * Implements Analytics by handing every call to whatever delegate() returns at that moment. This
 * lets subclasses change or guard the target on each call.
 */
package com.torletro.uma;

import java.util.Map;

abstract class DelegatingAnalytics implements Analytics {
    @Override
    public void flush() {
        delegate().flush();
    }

    @Override
    public void beginSession() {
        delegate().beginSession();
    }

    @Override
    public void endSession() {
        delegate().endSession();
    }

    @Override
    public void recordEvent(String key) {
        delegate().recordEvent(key);
    }

    @Override
    public void recordEventWithSegments(String key, Map<String, String> segmentation, int count, double sum) {
        delegate().recordEventWithSegments(key, segmentation, count, sum);
    }

    /**
     * Called once per operation, and it may block, throw or return a different object each time.
     */
    protected abstract Analytics delegate();
}
