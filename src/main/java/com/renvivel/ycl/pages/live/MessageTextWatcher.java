/*
 * Hooked to the message field, it hands the bar the whole text once each edit is done; the two
 * earlier callbacks do nothing.
 */
package com.renvivel.ycl.pages.live;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the send state after every edit of the message text.
 */
final class MessageTextWatcher implements TextWatcher
{
    final MessageBar bar;

    MessageTextWatcher(MessageBar bar)
    {
        this.bar = bar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // toString gives the bar a String of the current text rather than the editable buffer
        // itself.
        bar.updateSendState(s.toString());
    }
}
