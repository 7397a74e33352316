package com.renvivel.model;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of the classes the server's JSON is read into. Public fields map to JSON members of the
 * same name; a Uri is a JSON string, a Date is milliseconds since 1970 (an ISO 8601 string is
 * read too). toString() gives the object's JSON.
 */
public class Model
{
    private static final String TAG = "Model";

    static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter( Uri.class, new UriAdapter() )
            .registerTypeAdapter( Date.class, new DateAdapter() )
            .create();

    /**
     * @return json read as a modelClass, or null when json is null, empty or not valid for it.
     */
    public static <T> T parseFromJSON( Class<T> modelClass, String json )
    {
        if ( json == null || json.isEmpty() )
        {
            return null;
        }
        try
        {
            return GSON.fromJson( json, modelClass );
        }
        catch ( Exception e )
        {
            Log.e( TAG, "parseFromJSON " + modelClass.getName() + ": " + e );
            return null;
        }
    }

    /**
     * @return object as JSON text ("null" for null).
     */
    public static String toJSON( Object object )
    {
        return GSON.toJson( object );
    }

    /**
     * @return a JSON array of the items, each written as toJSON writes it.
     */
    public static JSONArray toJSONArray( Collection<?> items )
    {
        try
        {
            return new JSONArray( GSON.toJson( items ) );
        }
        catch ( JSONException e )
        {
            throw new IllegalStateException( e );
        }
    }

    /**
     * @return what tells this object apart from others of its kind in a list (its id); null for
     *         a kind that has none.
     */
    public Long getKey()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return toJSON( this );
    }

    static final class UriAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri>
    {
        @Override
        public JsonElement serialize( Uri src, Type typeOfSrc, JsonSerializationContext context )
        {
            return src == null ? JsonNull.INSTANCE : new JsonPrimitive( src.toString() );
        }

        @Override
        public Uri deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context )
        {
            String s = json.getAsString();
            return s.isEmpty() ? null : Uri.parse( s );
        }
    }

    static final class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date>
    {
        @Override
        public JsonElement serialize( Date src, Type typeOfSrc, JsonSerializationContext context )
        {
            return src == null ? JsonNull.INSTANCE : new JsonPrimitive( src.getTime() );
        }

        @Override
        public Date deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context )
        {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if ( primitive.isNumber() )
            {
                return new Date( primitive.getAsLong() );
            }
            String s = primitive.getAsString();
            if ( s.isEmpty() )
            {
                return null;
            }
            try
            {
                return new Date( Long.parseLong( s ) );
            }
            catch ( NumberFormatException notNumber )
            {
                SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss", Locale.US );
                format.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
                try
                {
                    return format.parse( s );
                }
                catch ( ParseException e )
                {
                    throw new JsonParseException( "Not a date: " + s, e );
                }
            }
        }
    }
}
