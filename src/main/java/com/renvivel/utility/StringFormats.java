package com.renvivel.utility;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text shaping for counts shown to the user.
 */
public final class StringFormats
{
    private static final Pattern NUMBER = Pattern.compile( "\\d{4,}" );

    private StringFormats()
    {
    }

    /**
     * Writes every number of four or more digits in text with the locale's grouping, so
     * "12345 likes" reads "12,345 likes".
     */
    public static String format( String text )
    {
        if ( text == null )
        {
            return null;
        }
        NumberFormat numberFormat = NumberFormat.getIntegerInstance( Locale.getDefault() );
        Matcher matcher = NUMBER.matcher( text );
        StringBuffer sb = new StringBuffer();
        while ( matcher.find() )
        {
            String digits = matcher.group();
            String grouped = digits.length() > 18 ? digits : numberFormat.format( Long.parseLong( digits ) );
            matcher.appendReplacement( sb, Matcher.quoteReplacement( grouped ) );
        }
        matcher.appendTail( sb );
        return sb.toString();
    }
}
