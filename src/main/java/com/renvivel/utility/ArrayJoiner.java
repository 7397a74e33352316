package com.renvivel.utility;

/**
 * Joins the parts of a split name back together with ".".
 */
final class ArrayJoiner
{
    static String join( String[] parts )
    {
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < parts.length; i++ )
        {
            if ( i > 0 )
            {
                sb.append( '.' );
            }
            sb.append( parts[ i ] );
        }
        return sb.toString();
    }
}
