/*
 * Declares the event and session operations that every analytics backend implements. It also holds
 * two shared instances: TERMINATED, which is compared by identity against UmaGlobals.analytics to
 * detect termination, and NO_OP.
 */
package com.torletro.uma;

import java.util.Map;

/**
 * Analytics operations shared by the possible implementations.
 */
interface Analytics {
    void recordEvent(String eventId);

    void recordEventWithSegments(String eventId, Map<String, String> segments, int count, double sum);

    void endSession();

    void flush();

    void beginSession();

    /**
     * Constant to indicate that onTerminate() was called.
     */
    Analytics TERMINATED = new TerminatedAnalytics();
    /**
     * Implementation that does nothing.
     */
    Analytics NO_OP = new NoOpAnalytics();
}
