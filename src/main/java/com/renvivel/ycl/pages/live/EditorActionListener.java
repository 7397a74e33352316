/*
 * Treats any editor action from the message field, such as the keyboard's send key, as a click on
 * the bar's send button and returns performClick's result.
 */
package com.renvivel.ycl.pages.live;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener
{

    final MessageBar owner;

    EditorActionListener(final MessageBar owner)
    {
        this.owner = owner;
    }

    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event)
    {
        return owner.sendButton.performClick();
    }
}
