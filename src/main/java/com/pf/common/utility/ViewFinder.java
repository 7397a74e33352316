/*
 * Finds a dialog's view by id, unchecked-cast to the caller's type, so a mismatch throws there.
 */
package com.pf.common.utility;

import android.app.Dialog;
import android.view.View;

public final class ViewFinder
{
    private ViewFinder()
    {
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(Dialog dialog, int id)
    {
        return (V)dialog.findViewById(id);
    }
}
