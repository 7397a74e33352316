package com.renvivel.utility;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's log: every call goes to logcat under the calling class's name, prefixed with the
 * calling method and line. While {@link #developerMode} is set, the lines are also appended to a dated
 * file in the log directory by one background thread.
 */
public final class DebugLog
{
    private static final String TAG = "BCLog";

    /** Build-time debug switch. */
    public static final boolean DEBUG = false;

    /**
     * Developer settings, set from the developer page. In developer mode log lines are also
     * written to the log file, and debug helpers are on.
     */
    public static boolean developerMode = false;
    public static boolean webRequestToast = false;
    public static boolean allowCharge = false;
    public static boolean allowCreateLive = false;
    public static boolean dumpMessageLogToFile = false;

    private static final ExecutorService logExecutor = Executors.newSingleThreadExecutor( new BcLogThreadFactory() );
    private static final SimpleDateFormat fileDateFormat = new SimpleDateFormat( "yyyyMMdd", Locale.US );
    private static final SimpleDateFormat lineDateFormat = new SimpleDateFormat( "HH:mm:ss.SSS", Locale.US );
    private static final ArrayList<File> logFiles = new ArrayList<File>();

    private DebugLog()
    {
    }

    public static void log( Object... params )
    {
        write( Log.DEBUG, params );
    }

    public static void print( Object... params )
    {
        write( Log.DEBUG, params );
    }

    public static void trace( Object... params )
    {
        write( Log.VERBOSE, params );
    }

    public static void debug( Object... params )
    {
        write( Log.DEBUG, params );
    }

    public static void info( Object... params )
    {
        write( Log.INFO, params );
    }

    public static void warn( Object... params )
    {
        write( Log.WARN, params );
    }

    public static void e( Object... params )
    {
        write( Log.ERROR, params );
    }

    public static void error( Object... params )
    {
        write( Log.ERROR, params );
    }

    public static void logError( String tag, String message, Throwable t )
    {
        Log.e( tag, message, t );
        if ( developerMode )
        {
            logExecutor.execute( new DelayedLogTask( tag, message + " " + Log.getStackTraceString( t ) ) );
        }
    }

    public static String getTag()
    {
        return TAG;
    }

    private static void write( int priority, Object... params )
    {
        // [0] write, [1] the DebugLog method, [2] its caller, on the JVM and on Android alike
        StackTraceElement[] trace = new Throwable().getStackTrace();
        StackTraceInfo info = new StackTraceInfo( trace[ Math.min( 2, trace.length - 1 ) ], params );
        Log.println( priority, info.tag, info.message );
        for ( Object param : params )
        {
            if ( param instanceof Throwable )
            {
                Log.println( priority, info.tag, Log.getStackTraceString( (Throwable) param ) );
            }
        }
        if ( developerMode )
        {
            logExecutor.execute( new DelayedLogTask( info.tag, info.message ) );
        }
    }

    /**
     * Appends one line to today's log file; runs on the log thread.
     */
    static void logDelayed( String tag, String message )
    {
        String line = lineDateFormat.format( new Date() ) + " " + tag + ": " + message + "\n";
        dumpLog( true, true, line, "log_" + fileDateFormat.format( new Date() ) + ".txt" );
    }

    /**
     * Waits until every line queued so far is written.
     */
    public static void flush()
    {
        try
        {
            Future<?> f = logExecutor.submit( new Runnable()
            {
                @Override
                public void run()
                {
                }
            } );
            f.get();
        }
        catch ( Exception e )
        {
            Log.e( TAG, "flush", e );
        }
    }

    private static Context context()
    {
        return ActivityThread.currentApplication();
    }

    /**
     * @param internal true for the app's private log folder, false for the one other apps can read.
     */
    public static String getLogDirectory( boolean internal )
    {
        Context context = context();
        File base = internal ? context.getFilesDir() : context.getExternalFilesDir( null );
        if ( base == null )
        {
            base = context.getFilesDir();
        }
        File dir = new File( base, "log" );
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes (or appends) content to fileName in the log directory.
     *
     * @return the file's full path, or null if writing failed.
     */
    public static String dumpLog( boolean internal, boolean append, String content, String fileName )
    {
        File file = new File( getLogDirectory( internal ), fileName );
        Writer writer = null;
        try
        {
            writer = new OutputStreamWriter( new FileOutputStream( file, append ), StandardCharsets.UTF_8 );
            writer.write( content == null ? "" : content );
            return file.getAbsolutePath();
        }
        catch ( Exception e )
        {
            Log.e( TAG, "dumpLog", e );
            return null;
        }
        finally
        {
            closeQuietly( writer );
        }
    }

    /**
     * Replaces fileName's content.
     *
     * @return the file's full path, or null if writing failed.
     */
    public static String writeFile( boolean internal, String content, String fileName )
    {
        return dumpLog( internal, false, content, fileName );
    }

    /**
     * @return the content of fileName, or null if it can't be read.
     */
    public static String readFile( boolean internal, String fileName )
    {
        File file = new File( getLogDirectory( internal ), fileName );
        if ( !file.exists() )
        {
            return null;
        }
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader( new InputStreamReader( new FileInputStream( file ), StandardCharsets.UTF_8 ) );
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[ 4096 ];
            int n;
            while ( ( n = reader.read( buffer ) ) > 0 )
            {
                sb.append( buffer, 0, n );
            }
            return sb.toString();
        }
        catch ( Exception e )
        {
            Log.e( TAG, "readFile", e );
            return null;
        }
        finally
        {
            closeQuietly( reader );
        }
    }

    /**
     * Saves this process's logcat to a dated file in the log directory.
     *
     * @return the file's full path, or null if it failed.
     */
    public static String dumpLogcat( boolean internal )
    {
        BufferedReader reader = null;
        try
        {
            Process process = Runtime.getRuntime().exec( new String[] { "logcat", "-d", "-v", "time" } );
            reader = new BufferedReader( new InputStreamReader( process.getInputStream(), StandardCharsets.UTF_8 ) );
            StringBuilder sb = new StringBuilder();
            String line;
            while ( ( line = reader.readLine() ) != null )
            {
                sb.append( line ).append( '\n' );
            }
            String name = "logcat_" + new SimpleDateFormat( "yyyyMMdd_HHmmss", Locale.US ).format( new Date() ) + ".txt";
            return dumpLog( internal, false, sb.toString(), name );
        }
        catch ( Exception e )
        {
            Log.e( TAG, "dumpLogcat", e );
            return null;
        }
        finally
        {
            closeQuietly( reader );
        }
    }

    /**
     * Chooses the files that the next sendLogFiles attaches.
     */
    public static void setLogFiles( Context context, List<File> files )
    {
        synchronized ( logFiles )
        {
            logFiles.clear();
            logFiles.addAll( files );
        }
    }

    /**
     * Offers the files chosen by setLogFiles to an app that sends them (mail ...), as content URIs
     * of the log file provider that the receiver may read.
     */
    public static void sendLogFiles( Activity activity )
    {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        synchronized ( logFiles )
        {
            for ( File file : logFiles )
            {
                uris.add( FileProvider.getUriForFile( activity, "com.renvivel.ycl.logfiles", file ) );
            }
        }
        Intent intent = new Intent( Intent.ACTION_SEND_MULTIPLE );
        intent.setType( "text/plain" );
        intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        intent.putExtra( Intent.EXTRA_SUBJECT, "Log files" );
        intent.putParcelableArrayListExtra( Intent.EXTRA_STREAM, uris );
        activity.startActivity( Intent.createChooser( intent, "Send log files" ) );
    }

    /**
     * Deletes the files in the context's cache folder.
     */
    public static void clearCache( Context context )
    {
        deleteContents( context.getCacheDir() );
    }

    /**
     * Deletes the files in the activity's external cache folder.
     */
    public static void clearActivityCache( Activity activity )
    {
        deleteContents( activity.getExternalCacheDir() );
    }

    private static void deleteContents( File dir )
    {
        File[] files = dir == null ? null : dir.listFiles();
        if ( files == null )
        {
            return;
        }
        for ( File file : files )
        {
            if ( file.isDirectory() )
            {
                deleteContents( file );
            }
            file.delete();
        }
    }

    private static void closeQuietly( java.io.Closeable closeable )
    {
        if ( closeable != null )
        {
            try
            {
                closeable.close();
            }
            catch ( Exception e )
            {
            }
        }
    }
}
