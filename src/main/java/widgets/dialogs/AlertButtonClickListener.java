/*
 * Click handler for an AlertDialog button: it dismisses the dialog first, then forwards the
 * clicked view to the button's own listener when one was set.
 */
package widgets.dialogs;

import android.view.View;

class AlertButtonClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ButtonInfo button;

    AlertButtonClickListener(AlertDialog dialog, ButtonInfo button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (button.listener != null) {
            button.listener.onClick(view);
        }
    }
}
