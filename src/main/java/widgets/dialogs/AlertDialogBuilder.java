/*
 * Collects the title, message, button texts, colors and listeners for an AlertDialog, then passes
 * the builder itself to the AlertDialog constructor in create. Buttons are keyed by the
 * DialogInterface constants and created lazily in a three-slot array. The title and the positive
 * button start in AlertDialog.highlightTextColor, while the message and the other buttons keep
 * TextInfo's default color. Every setter returns the builder so calls chain, and show is create
 * followed by showing the dialog.
 */
package widgets.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.renvivel.appnav.R;

public class AlertDialogBuilder {

    int layoutId = R.layout.pf_alert_dialog_horizontal_buttons;
    /**
     * Slot 0 holds BUTTON_NEUTRAL (-3), slot 1 BUTTON_NEGATIVE (-2) and slot 2 BUTTON_POSITIVE
     * (-1); null means that button was never configured, and any other whichButton falls outside
     * the array and throws.
     */
    final ButtonInfo[] buttons = new ButtonInfo[3];
    final Activity activity;
    final TextInfo title;
    final TextInfo message;
    int customLayoutId = -1;
    View customView;


    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
        title = new TextInfo().setColor(AlertDialog.highlightTextColor);
        message = new TextInfo();
    }

    private CharSequence getText(int resId) {
        return activity.getResources().getString(resId);
    }

    /**
     * Creating on first use lets the text, listener and color setters run in any order for the
     * same button; the positive button's highlight color is applied only at creation, so a later
     * setButtonTextColor still overrides it.
     */
    private ButtonInfo getOrCreateButton(int whichButton) {
        // DialogInterface button constants are negative, shift them into the array range
        ButtonInfo info = buttons[whichButton + 3];
        if (info == null) {
            info = new ButtonInfo();
            buttons[whichButton + 3] = info;
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                info.color = AlertDialog.highlightTextColor;
            }
        }
        return info;
    }

    public AlertDialogBuilder setButtonTextColor(int whichButton, int color) {
        getOrCreateButton(whichButton).color = color;
        return this;
    }

    public AlertDialogBuilder setButtonFromRes(int whichButton, int textId, View.OnClickListener listener) {
        setButton(whichButton, getText(textId), listener);
        return this;
    }

    public AlertDialogBuilder setButton(int whichButton, CharSequence text, View.OnClickListener listener) {
        ButtonInfo b = getOrCreateButton(whichButton);
        b.text = text;
        b.listener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(final int textId, View.OnClickListener listener) {
        return setButtonFromRes(DialogInterface.BUTTON_NEGATIVE, textId, listener);
    }

    public AlertDialogBuilder setPositiveButton(final int textId, View.OnClickListener listener) {
        return setButtonFromRes(DialogInterface.BUTTON_POSITIVE, textId, listener);
    }

    public AlertDialogBuilder setPositiveButtonTextColor(int color) {
        return setButtonTextColor(DialogInterface.BUTTON_POSITIVE, color);
    }

    public AlertDialogBuilder setTitleFromRes(int resId) {
        title.text = getText(resId);
        return this;
    }

    public AlertDialogBuilder setTitleColor(int textColor) {
        title.color = textColor;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message.text = message;
        return this;
    }

    public AlertDialogBuilder setMessageFromRes(int resId) {
        this.message.text = getText(resId);
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog(this);
    }

    public AlertDialog show() {
        final AlertDialog d = create();
        d.show();
        return d;
    }
}
