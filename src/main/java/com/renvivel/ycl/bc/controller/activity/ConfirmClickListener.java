package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ShareInActivity activity;

    ConfirmClickListener(ShareInActivity shareInActivity) {
        this.activity = shareInActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // While the circle picker is open, only close it once a circle is chosen
        if (this.activity.circlePickerShown) {
            if (this.activity.selectedCircles != null && this.activity.selectedCircles.size() >= 1) {
                this.activity.circlePickerShown = false;
                this.activity.refreshLayout();
                return;
            }
            // If no circle is chosen, the click is ignored and the picker stays open.
            return;
        }
        // With the picker closed, confirm behaves like the share button and submits.
        this.activity.submitPost();
    }
}
