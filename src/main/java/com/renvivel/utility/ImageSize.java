package com.renvivel.utility;

/**
 * The largest size an image is scaled into before upload; the aspect ratio is kept.
 */
public enum ImageSize
{
    /** Avatars. */
    SQUARE_SMALL_ALT( 256, 256 ),
    /** Small covers. */
    SQUARE_SMALL( 512, 512 ),
    /** Photos, 1080p either way round. */
    FULL_HD( 1920, 1920 ),
    /** Wide covers. */
    FULL_HD_ALT2( 1920, 1080 );

    public final int maxWidth;
    public final int maxHeight;

    ImageSize( int maxWidth, int maxHeight )
    {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
