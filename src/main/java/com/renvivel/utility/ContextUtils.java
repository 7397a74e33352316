package com.renvivel.utility;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers around Context: its Activity, files and paths.
 */
public final class ContextUtils
{
    private ContextUtils()
    {
    }

    /**
     * @return the Activity context is or wraps, or null.
     */
    public static Activity getActivity( Context context )
    {
        while ( context instanceof ContextWrapper )
        {
            if ( context instanceof Activity )
            {
                return (Activity) context;
            }
            context = ( (ContextWrapper) context ).getBaseContext();
        }
        return null;
    }

    /**
     * @return the file path behind a file: or content: uri, or null when it has none.
     */
    public static String getFilePath( Context context, Uri uri )
    {
        if ( uri == null )
        {
            return null;
        }
        String scheme = uri.getScheme();
        if ( scheme == null || ContentResolver.SCHEME_FILE.equals( scheme ) )
        {
            return uri.getPath();
        }
        if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) )
        {
            Cursor cursor = null;
            try
            {
                cursor = context.getContentResolver().query( uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null );
                if ( cursor != null && cursor.moveToFirst() )
                {
                    int index = cursor.getColumnIndex( MediaStore.MediaColumns.DATA );
                    if ( index >= 0 )
                    {
                        return cursor.getString( index );
                    }
                }
            }
            catch ( Exception e )
            {
                DebugLog.error( "getFilePath: ", uri, " ", e );
            }
            finally
            {
                if ( cursor != null )
                {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * @return a new file path, named by the time, for the camera to save a photo to.
     */
    public static String getPhotoPath( Context context )
    {
        File dir = context.getExternalFilesDir( Environment.DIRECTORY_PICTURES );
        if ( dir == null )
        {
            dir = new File( context.getFilesDir(), Environment.DIRECTORY_PICTURES );
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat( "yyyyMMdd_HHmmss", Locale.US ).format( new Date() ) + ".jpg";
        return new File( dir, name ).getAbsolutePath();
    }

    /**
     * Splits a file name at its last dot: "look.zip" gives {"look", "zip"}, "look" gives
     * {"look", ""}, null gives {"", ""}.
     */
    public static String[] splitFileName( String fileName )
    {
        if ( fileName == null )
        {
            return new String[] { "", "" };
        }
        int dot = fileName.lastIndexOf( '.' );
        if ( dot < 0 )
        {
            return new String[] { fileName, "" };
        }
        return new String[] { fileName.substring( 0, dot ), fileName.substring( dot + 1 ) };
    }

    /**
     * Makes sure dir exists as a directory, removing a file that stands in its place.
     */
    public static void prepareDirectory( File dir )
    {
        if ( dir.exists() && !dir.isDirectory() )
        {
            dir.delete();
        }
        dir.mkdirs();
    }
}
