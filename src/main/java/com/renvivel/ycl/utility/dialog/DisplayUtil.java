package com.renvivel.ycl.utility.dialog;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes of popups and rows given in a unit of TypedValue (1 = dip) turned into pixels.
 */
public class DisplayUtil
{
    public static int scaleToPixels(Context context, int unit, double size)
    {
        return (int) TypedValue.applyDimension(unit, (float) size, context.getResources().getDisplayMetrics());
    }
}
