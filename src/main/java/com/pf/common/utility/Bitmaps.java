package com.pf.common.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class Bitmaps
{
    /**
     * Decoding options shared by the callers: full-colour ARGB_8888.
     */
    public static final BitmapFactory.Options DEFAULT_OPTIONS = new BitmapFactory.Options();

    static
    {
        DEFAULT_OPTIONS.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    private Bitmaps()
    {
    }

    /**
     * @return a new bitmap holding the given area of source; source itself is left as it is
     */
    public static Bitmap crop(Bitmap source, int x, int y, int width, int height)
    {
        return Bitmap.createBitmap(source, x, y, width, height);
    }
}
