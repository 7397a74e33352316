/*
 * Builds and shows a custom dialog from the bc_dialog_prototype layout, with an HTML message and
 * up to two buttons. Each button is shown only when its text is given. The negative button calls
 * back into this object's negativeAction through DialogButtonClickListener, and the positive
 * button uses DialogPositiveClickListener. Because run creates and shows views, it must be called
 * on the UI thread.
 */
package com.renvivel.ycl.bc.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvivel.utility.NetworkStats;
import com.renvivel.appnav.R;

final class ShowDialogTask implements Runnable {
    final Activity activity;
    final String message;
    final String negativeText;
    final String positiveText;
    /**
     * Run by the negative button before it dismisses the dialog; null means the button only closes
     * the dialog.
     */
    final Runnable negativeAction;
    final Runnable positiveAction;
    final boolean cancelable;
    final DialogInterface.OnDismissListener dismissListener;

    ShowDialogTask(Activity activity, String message, String negativeText, String positiveText, Runnable negativeAction, Runnable positiveAction, boolean cancelable, DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
        this.cancelable = cancelable;
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        // A finishing activity gets no dialog, because its window is being torn down.
        if (this.activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bc_dialog_prototype);

        { // set message
            TextView t = (TextView) dialog.findViewById(R.id.bc_dialog_desc);
            t.setText(Html.fromHtml(NetworkStats.toHtml(this.message)));
        }

        // True when either text is null, so the one visible button gets the single-button
        // background. When both texts are null, no button is shown.
        final boolean singleButton = (null == this.negativeText) || (null == this.positiveText);

        { // set negativeText
            final TextView b = (TextView) dialog.findViewById(R.id.bc_dialog_negative);

            // The null check lets a layout without this button pass. The button starts hidden and
            // is shown only when it has text.
            if (null == b) {
            } else {
                b.setVisibility(View.GONE);

                if (null == this.negativeText) {
                } else {
                    b.setText(this.negativeText);
                    b.setVisibility(View.VISIBLE);
                    b.setOnClickListener(new DialogButtonClickListener(this, dialog));
                    if (singleButton) {
                        b.setBackgroundResource(R.drawable.bc_dialog_button_one);
                    }
                }
            }
        }

        { // set positiveText
            final TextView b = (TextView) dialog.findViewById(R.id.bc_dialog_positive);

            if (null == b) {
            } else {
                b.setVisibility(View.GONE);

                if (null == this.positiveText) {
                } else {
                    b.setText(this.positiveText);
                    b.setVisibility(View.VISIBLE);
                    b.setOnClickListener(new DialogPositiveClickListener(this, dialog));
                    if (singleButton) {
                        b.setBackgroundResource(R.drawable.bc_dialog_button_one);
                    }
                }
            }
        }

        {
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Stretches the dialog to the full screen width in pixels.
            dialog.getWindow().getAttributes().width = metrics.widthPixels;
        }

        // Replaces the default window background with a transparent color, so only what the layout
        // draws is visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.bc_color_transparent);

        // One flag controls both cancelling with the back key and cancelling by touching outside
        // the dialog.
        dialog.setCanceledOnTouchOutside(this.cancelable);
        dialog.setCancelable(this.cancelable);
        dialog.setOnDismissListener(this.dismissListener);
        dialog.show();
    }
}
