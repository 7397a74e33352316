package com.renvivel.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * Soft-focus copies of images: scaled down, then each pixel averaged with its neighbours.
 */
public final class ImageBlur
{
    private ImageBlur()
    {
    }

    /**
     * Blurs what source shows into target.
     *
     * @param scale  the size the picture is blurred at, relative to source (0.5 = half).
     * @param radius how many pixels on each side are averaged.
     * @param async  blur on a background thread and set the result later, instead of now.
     */
    public static void blurInto( View source, final ImageView target, final float scale, final int radius, boolean async )
    {
        if ( source.getWidth() <= 0 || source.getHeight() <= 0 )
        {
            return;
        }
        final Bitmap shot = Bitmap.createBitmap( source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888 );
        source.draw( new Canvas( shot ) );
        if ( !async )
        {
            target.setImageBitmap( blurBitmap( shot, scale, radius ) );
            shot.recycle();
            return;
        }
        BackgroundTask.TRACED_EXECUTOR.execute( new Runnable()
        {
            @Override
            public void run()
            {
                final Bitmap blurred = blurBitmap( shot, scale, radius );
                shot.recycle();
                target.post( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        target.setImageBitmap( blurred );
                    }
                } );
            }
        } );
    }

    /**
     * @return a new bitmap, image scaled by scale and box-blurred with radius; image is left as is.
     */
    public static Bitmap blurBitmap( Bitmap image, float scale, int radius )
    {
        int w = Math.max( 1, Math.round( image.getWidth() * scale ) );
        int h = Math.max( 1, Math.round( image.getHeight() * scale ) );
        Bitmap small = Bitmap.createScaledBitmap( image, w, h, true );
        Bitmap out = small.isMutable() && small != image ? small : small.copy( Bitmap.Config.ARGB_8888, true );
        int[] pixels = new int[ w * h ];
        out.getPixels( pixels, 0, w, 0, 0, w, h );
        if ( radius > 0 )
        {
            int[] temp = new int[ w * h ];
            boxBlur( pixels, temp, w, h, radius, true );
            boxBlur( temp, pixels, w, h, radius, false );
        }
        out.setPixels( pixels, 0, w, 0, 0, w, h );
        return out;
    }

    /** One pass of a box blur, along rows (horizontal) or columns. */
    private static void boxBlur( int[] in, int[] out, int w, int h, int radius, boolean horizontal )
    {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for ( int line = 0; line < lines; line++ )
        {
            for ( int i = 0; i < length; i++ )
            {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for ( int k = Math.max( 0, i - radius ); k <= Math.min( length - 1, i + radius ); k++ )
                {
                    int c = in[ horizontal ? line * w + k : k * w + line ];
                    a += c >>> 24;
                    r += ( c >> 16 ) & 0xff;
                    g += ( c >> 8 ) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[ horizontal ? line * w + i : i * w + line ] = ( ( a / n ) << 24 ) | ( ( r / n ) << 16 ) | ( ( g / n ) << 8 ) | ( b / n );
            }
        }
    }
}
