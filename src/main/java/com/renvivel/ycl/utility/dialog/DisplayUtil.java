package com.renvivel.ycl.utility.dialog;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes given in dip turned into pixels: count times dp, e.g. a row of 1 x 24 dp or a text of
 * length x 12 dp.
 */
public class DisplayUtil
{
    public static int scaleToPixels(Context context, int count, double dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) (count * dp), context.getResources().getDisplayMetrics());
    }
}
