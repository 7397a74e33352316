/*
 * Runnable that sets the filter's primary-level uniform to the level captured at construction; a
 * later level change needs a new task.
 */
package com.torletro.clgpuimage;

class SmoothPrimaryTask implements Runnable {
    final CLMakeupLiveSmoothFilter filter;
    final float level;

    SmoothPrimaryTask(CLMakeupLiveSmoothFilter filter, float level) {
        this.filter = filter;
        this.level = level;
    }

    @Override
    public void run() {
        this.filter.setFloat(this.filter.primaryLevelLocation, this.level);
    }
}
