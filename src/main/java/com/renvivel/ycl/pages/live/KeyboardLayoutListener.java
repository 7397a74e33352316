package com.renvivel.ycl.pages.live;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final MessageBar owner;

    KeyboardLayoutListener(final MessageBar owner)
    {
        this.owner = owner;
    }

    /**
     * Runs on every layout pass, so a hook fires again on each pass, not only when the keyboard
     * changes.
     */
    public void onGlobalLayout()
    {
        final Rect r = new Rect();
        owner.root.getWindowVisibleDisplayFrame(r);
        final int screenHeight = owner.root.getRootView()
                .getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        final int keypadHeight = screenHeight - r.bottom;
        // Example: on a 2000px root, a gap over 300px counts as the keyboard; smaller bars below
        // the window stay under it.
        if (keypadHeight > screenHeight * 0.15) // 0.15 ratio is perhaps
        // enough to determine keypad height.     
        {
            // keyboard is opened 
            owner.onKeyboardShown();
        }
        else
            {
                // keyboard is closed
                owner.onKeyboardHidden();
            }
    }

}
