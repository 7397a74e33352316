/*
 * Used once terminated: each call throws IllegalStateException while UmaGlobals.terminated is
 * true, and otherwise goes to NO_OP.
 */
package com.torletro.uma;

final class TerminatedAnalytics extends DelegatingAnalytics {

    @Override
    protected Analytics delegate() {
        if (UmaGlobals.terminated) {
            throw new IllegalStateException("Already terminated! onTerminate() was called.");
        }
        return NO_OP;
    }
}
