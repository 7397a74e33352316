package com.pf.common.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pf.common.PfCommon;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files of the app's assets, named as "assets://path".
 */
public final class AssetUtils
{
    private static final String SCHEME = "assets://";

    private AssetUtils()
    {
    }

    /**
     * @return the opened stream, which the caller closes; null when the asset cannot be opened
     */
    public static InputStream load(String uri)
    {
        String path = uri.startsWith(SCHEME) ? uri.substring(SCHEME.length()) : uri;
        try
        {
            return PfCommon.getAppContext().getAssets().open(path);
        }
        catch (IOException e)
        {
            Log.error("AssetUtils", "load " + uri, e);
            return null;
        }
    }

    /**
     * @return the decoded bitmap; null when the asset cannot be opened or decoded
     */
    public static Bitmap decodeBitmap(String uri)
    {
        InputStream in = load(uri);
        if (in == null)
        {
            return null;
        }
        try (InputStream stream = in)
        {
            return BitmapFactory.decodeStream(stream, null, Bitmaps.DEFAULT_OPTIONS);
        }
        catch (IOException e)
        {
            // Only close() can throw here; the bitmap is already decoded.
            Log.error("AssetUtils", "close " + uri, e);
            return null;
        }
    }
}
