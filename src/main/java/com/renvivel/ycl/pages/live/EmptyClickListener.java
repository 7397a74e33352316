package com.renvivel.ycl.pages.live;

import android.view.View;

/**
 * Set as the panel root's click listener in GiftPanelFragment.onCreateView.
 */
class EmptyClickListener implements View.OnClickListener {
    final GiftPanelFragment panel;

    EmptyClickListener(GiftPanelFragment panel) {
        this.panel = panel;
    }

    // Intentionally does nothing; the panel only consumes the click.
    @Override
    public void onClick(View v) {

    }
}
