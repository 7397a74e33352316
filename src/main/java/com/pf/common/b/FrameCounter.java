/*
 * Counts calls to tick(). Once at least a second has passed since the window began, it reports
 * frames per second times 100 to its listener, which logs it by default, and then starts a new
 * window.
 */
package com.pf.common.b;

public class FrameCounter {
    final String name;

    private int frames;
    private long startNanos = System.nanoTime();
    private long intervalNanos = 1000000000L;
    private final FpsListener defaultListener;
    private FpsListener listener;

    public FrameCounter() {
        this("FrameCounter");
    }

    public FrameCounter(String name) {
        this.name = name;
        defaultListener = new LogFpsListener(this);
        listener = defaultListener;
    }

    public void tick() {
        ++frames;

        final long endNanos = System.nanoTime();
        final long elapse = endNanos - startNanos;
        if (elapse >= intervalNanos) {
            // For example, 61 frames over 1.02e9 ns gives 61 * 100 * 1e9 / 1.02e9 = 5980, which
            // means 59.80 fps.
            listener.onFps((int) (frames * 100 * 1000000000L / elapse));
            startNanos = endNanos;
            frames = 0;
        }
    }
}
