/*
 * A DelegatingAnalytics that always forwards to the target given at construction.
 */
package com.torletro.uma;

class FixedDelegatingAnalytics extends DelegatingAnalytics {
    protected final Analytics target;

    FixedDelegatingAnalytics(Analytics target) {
        this.target = target;
    }

    @Override
    protected Analytics delegate() {
        return target;
    }
}
