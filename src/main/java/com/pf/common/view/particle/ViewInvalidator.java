/*
 * Uses postInvalidate because onUpdate runs on the system's compute thread, which may not be the
 * UI thread.
 */
package com.pf.common.view.particle;

import android.view.View;

final class ViewInvalidator implements UpdateListener {

    final View view;

    ViewInvalidator(View view) {
        this.view = view;
    }

    @Override
    public void onUpdate(ParticleSystem system) {
        view.postInvalidate();
    }
}
