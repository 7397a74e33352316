/*
 * Delayed task that makes a WaitingCursorDialog's waiting circle visible; it relies on
 * waitingCircle having been set by onViewInflated before it runs.
 */
package widgets.dialogs;

import android.view.View;

class ShowCursorRunnable implements Runnable {
    final WaitingCursorDialog dialog;

    ShowCursorRunnable(WaitingCursorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.waitingCircle.setVisibility(View.VISIBLE);
    }
}
