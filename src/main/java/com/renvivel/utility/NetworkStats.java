package com.renvivel.utility;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request to the server: its URL and the parameters to send, in the order added. A name added
 * again is sent again (e.g. a list of "caseIds"); a null value is not sent. The sender posts
 * {@link #buildQuery()} as the body, with {@link #contentType}.
 */
public class NetworkStats
{
    /** The type the body is sent as. */
    public String contentType = "application/x-www-form-urlencoded";

    private final String url;
    private final List<Map.Entry<String, String>> params = new ArrayList<Map.Entry<String, String>>();

    /**
     * A query already in url is taken into the parameters, so it can be changed before sending.
     */
    public NetworkStats( String url )
    {
        int question = url.indexOf( '?' );
        this.url = question < 0 ? url : url.substring( 0, question );
        if ( question >= 0 )
        {
            Uri query = Uri.parse( "http://query/?" + url.substring( question + 1 ) );
            for ( String name : query.getQueryParameterNames() )
            {
                for ( String value : query.getQueryParameters( name ) )
                {
                    addParam( name, value );
                }
            }
        }
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * Adds name=value; the value is sent as its toString(), nothing is sent for null.
     */
    public void addParam( String name, Object value )
    {
        if ( value == null )
        {
            return;
        }
        params.add( new java.util.AbstractMap.SimpleImmutableEntry<String, String>( name, value.toString() ) );
    }

    /**
     * Drops every value of name.
     */
    public void removeParameter( String name )
    {
        for ( int i = params.size() - 1; i >= 0; i-- )
        {
            if ( params.get( i ).getKey().equals( name ) )
            {
                params.remove( i );
            }
        }
    }

    public List<Map.Entry<String, String>> getParams()
    {
        return params;
    }

    /**
     * @return the parameters form-encoded, "a=1&b=2".
     */
    public String buildQuery()
    {
        StringBuilder sb = new StringBuilder();
        for ( Map.Entry<String, String> param : params )
        {
            if ( sb.length() > 0 )
            {
                sb.append( '&' );
            }
            sb.append( encode( param.getKey() ) ).append( '=' ).append( encode( param.getValue() ) );
        }
        return sb.toString();
    }

    /**
     * @return the URL with the parameters as its query, as a GET would send it.
     */
    public String buildUrl()
    {
        String query = buildQuery();
        if ( query.isEmpty() )
        {
            return url;
        }
        return url + ( url.indexOf( '?' ) < 0 ? "?" : "&" ) + query;
    }

    /**
     * Form-encodes s, but leaves a %XX escape that is already in it as it is (e.g. a referrer
     * "utm_source%3Dbc%26utm_campaign%3Dshare" stays one value).
     */
    private static String encode( String s )
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            int start = 0;
            for ( int i = 0; i < s.length(); i++ )
            {
                if ( s.charAt( i ) == '%' && i + 2 < s.length() && isHex( s.charAt( i + 1 ) ) && isHex( s.charAt( i + 2 ) ) )
                {
                    sb.append( URLEncoder.encode( s.substring( start, i ), "UTF-8" ) ).append( s, i, i + 3 );
                    start = i + 3;
                    i += 2;
                }
            }
            sb.append( URLEncoder.encode( s.substring( start ), "UTF-8" ) );
            return sb.toString();
        }
        catch ( UnsupportedEncodingException e )
        {
            throw new IllegalStateException( e );
        }
    }

    private static boolean isHex( char c )
    {
        return ( c >= '0' && c <= '9' ) || ( c >= 'a' && c <= 'f' ) || ( c >= 'A' && c <= 'F' );
    }

    /**
     * @param stripWww drop a leading "www." from the host.
     * @return the host of url, or null if it has none.
     */
    public static String getHost( String url, boolean stripWww )
    {
        if ( url == null )
        {
            return null;
        }
        String host = Uri.parse( url ).getHost();
        if ( host == null || host.isEmpty() )
        {
            return null;
        }
        if ( stripWww && host.startsWith( "www." ) )
        {
            host = host.substring( 4 );
        }
        return host;
    }

    /**
     * Turns a server message into HTML for Html.fromHtml: line breaks become &lt;br&gt;.
     */
    public static String toHtml( String message )
    {
        if ( message == null )
        {
            return "";
        }
        return message.replace( "\r\n", "\n" ).replace( "\n", "<br>" );
    }

    /**
     * Counters the request sender keeps, shown on the system info page.
     */
    public static class ConnectionStats
    {
        /** Requests sent since start. */
        public static int connectionCount;
    }
}
