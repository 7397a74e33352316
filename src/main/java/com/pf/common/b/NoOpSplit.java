/*
 * A Split that measures nothing: stop() returns 0 and close() does nothing.
 */
package com.pf.common.b;

final class NoOpSplit implements Split {
    @Override
    public long stop() {
        return 0;
    }

    @Override
    public void close() {
    }
}
