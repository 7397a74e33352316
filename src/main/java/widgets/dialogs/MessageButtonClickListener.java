/*
 * Click handler for a SimpleMessageDialog button: it dismisses the dialog before calling the
 * button's listener, if there is one, with the clicked view.
 */
package widgets.dialogs;

import android.view.View;

class MessageButtonClickListener implements View.OnClickListener {
    final SimpleMessageDialog dialog;
    final MessageButton button;

    MessageButtonClickListener(SimpleMessageDialog dialog, MessageButton button) {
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
