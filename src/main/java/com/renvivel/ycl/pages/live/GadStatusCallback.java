/*
 * Callback for NetworkLive.checkUsergadStatus that enables or disables one ChatMessageBar's input
 * and send button.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.CheckUserGad;
import com.renvivel.utility.AsyncCallback;

/**
 * Applies the mute check result to the input views of one bar.
 */
final class GadStatusCallback extends AsyncCallback {
    final ChatMessageBar bar;

    GadStatusCallback(ChatMessageBar bar) {
        this.bar = bar;
    }

    @Override
    protected void onDone(Object result) {
        applyGadStatus((CheckUserGad) result);
    }

    protected void applyGadStatus(CheckUserGad object) {
        int errorcode = object.errorcode;
        int isshutup = object.isshutup;
        // Only 1 and 0 change the views; any other isshutup value leaves the input and button as
        // they were.
        if(isshutup == 1) {
            bar.messageEditText.setEnabled(false);
            bar.sendButton.setClickable(false);
            // Muted state: the input is disabled, send is not clickable, and the button shows the
            // gad-success text instead of the send label.
            bar.sendButton.setText(bar.currentActivity().getString(R.string.ycl_prepare_live_gad_success));

        }else if(isshutup == 0) {
            bar.messageEditText.setEnabled(true);
            bar.sendButton.setClickable(true);
            bar.sendButton.setText(bar.currentActivity().getString(R.string.ycl_send_message));

        }
    }

    @Override
    protected void onError(int errorCode) {
        super.onError(errorCode);
        // A failed check is treated like isshutup == 1, leaving the bar muted.
        bar.messageEditText.setEnabled(false);
        bar.sendButton.setClickable(false);
        bar.sendButton.setText(bar.currentActivity().getString(R.string.ycl_prepare_live_gad_success));
    }
}
