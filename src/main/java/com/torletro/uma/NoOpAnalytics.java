/*
 * Accepts every Analytics call and ignores it; it serves as NO_OP, which AsyncInitTask returns
 * after termination.
 */
package com.torletro.uma;

import java.util.Map;

public class NoOpAnalytics implements Analytics {

    @Override
    public void recordEvent(String eventId) {

    }

    @Override
    public void recordEventWithSegments(String eventId, Map<String, String> segments, int count, double sum) {

    }

    @Override
    public void endSession() {

    }

    @Override
    public void flush() {

    }

    @Override
    public void beginSession() {

    }
}
