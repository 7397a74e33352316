/*
 * View that runs a ParticleSystem on the shared background looper. Each constructor registers an
 * invalidator so particle updates call postInvalidate. Size changes are passed on to the system,
 * onDraw draws every live particle, and detaching stops the system.
 */
package com.pf.common.view.particle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ParticleView extends View {

    private final ParticleSystem system = new ParticleSystem();

    public ParticleView(Context context) {
        super(context);
        bindInvalidator();
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindInvalidator();
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindInvalidator();
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindInvalidator();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping cancels running animators and clears queued work, so particles do not keep
        // updating a detached view.
        system.stop();
        super.onDetachedFromWindow();
    }

    private void bindInvalidator() {
        system.setListener(Invalidators.invalidatorFor(this));
    }

    public void addParticle(Particle particle) {
        system.addParticle(particle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        system.setSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null Paint is passed, so each particle's draw has to handle a null paint.
        system.draw(canvas, null);
    }
}
