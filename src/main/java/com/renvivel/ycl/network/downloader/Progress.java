/*
 * Immutable count of units done out of a total; toString renders it as current/total, e.g. 3/10.
 */
package com.renvivel.ycl.network.downloader;

public class Progress {
    private final long current;
    private final long total;

    public Progress(long current, long total) {
        this.current = current;
        this.total = total;
    }

    @Override
    public String toString() {
        return current + "/" + total;
    }
}
