/*
 * Decodes a bitmap from a uri by opening it through the context's content resolver and handing the
 * stream to BitmapFactory; any exception on the way is logged through DebugLog and gives null.
 */
package com.renvivel.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Bitmap loading.
 */
public final class ImageUtils
{
    private ImageUtils()
    {
    }

    /**
     * @return the image at uri (content:, file: or android.resource:), or null if it can't be read.
     */
    public static Bitmap loadBitmap( Context context, Uri uri )
    {
        if ( uri == null )
        {
            return null;
        }
        // Declared outside the try so the finally block can close whatever stream was opened, on
        // success and on failure alike.
        InputStream in = null;
        try
        {
            in = context.getContentResolver().openInputStream( uri );
            // Data that does not decode as an image also yields null here, without an exception.
            return in == null ? null : BitmapFactory.decodeStream( in );
        }
        catch ( Exception e )
        {
            DebugLog.error( "loadBitmap: ", uri, " ", e );
            return null;
        }
        finally
        {
            if ( in != null )
            {
                try
                {
                    // A failure while closing is ignored, so it never replaces the bitmap or null
                    // already being returned.
                    in.close();
                }
                catch ( Exception e )
                {
                }
            }
        }
    }
}
