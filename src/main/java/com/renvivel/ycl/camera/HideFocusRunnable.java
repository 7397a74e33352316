/*
 * Hides the focus indicator by clearing its visible flag and invalidating the view so it redraws.
 */
package com.renvivel.ycl.camera;

class HideFocusRunnable implements Runnable {
    final FocusAreaView focusAreaView;

    HideFocusRunnable(FocusAreaView focusAreaView) {
        this.focusAreaView = focusAreaView;
    }

    @Override
    public void run() {
        focusAreaView.visible = false;
        focusAreaView.invalidate();
    }
}
