/*
 * Stores the size passed to setSize for subclasses, and makes reset() do nothing unless a subclass
 * overrides it.
 */
package com.pf.common.view.particle;

public abstract class BaseParticle implements Particle {

    protected int width;
    protected int height;

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void reset() {

    }
}
