/*
 * Opens other apps and links on the device. isPackageInstalled asks the package manager whether a
 * package exists. handleUri sends http links to ActivityLauncher2.openLink, rewrites the ybc
 * scheme to this app's scheme, and otherwise starts a view intent that carries a resume intent.
 * When no app takes that intent, known schemes fall back to openMarketPage, which tries a market
 * store page and then a web page. launchApp starts an installed app or falls back to
 * openMarketPage.
 */
package com.renvivel.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

public class IntentHelper
{
    /**
     * Determine whether the specified package is installed on the device.
     *
     * @return true if the package is installed; false otherwise.
     */
    public static boolean isPackageInstalled( Context context, String packageName )
    {
        // A null name is reported as not installed without asking the package manager.
        if ( packageName == null )
        {
            return false;
        }

        String self = context.getPackageName();
        // The calling app's own package counts as installed, so the lookup is skipped.
        if ( self != null && self.equals( packageName ) )
        {
            return true;
        }

        PackageManager packageManager = context.getPackageManager();
        try
        {
            packageManager.getPackageInfo( packageName, PackageManager.GET_ACTIVITIES );
            return true;
        }
        catch ( PackageManager.NameNotFoundException noname )
        {
            return false;
        }
        catch ( Exception e )
        {
            // Any other failure of getPackageInfo gets a second try through getPackageGids; if
            // that also fails with another exception, control falls through to return false.
            try
            {
                packageManager.getPackageGids( packageName );
                return true;
            }
            catch ( PackageManager.NameNotFoundException noname )
            {
                return false;
            }
            catch ( Exception ex )
            {

            }
        }

        return false;
    }

    /**
     * handleUri - handle uri from O.S.
     *
     * @param context
     *            - calling context
     * @param uri
     *            - uri from os
     * @param source
     *            - the source value for market referrer
     * @param campaign
     *            - the campaign value for market referrer
     * @return true if the uri was opened or a store page was shown; false otherwise
     */
    public static boolean handleUri( final Context context, final Uri uri, final String source, final String campaign )
    {
        if ( uri == null )
        {
            new Throwable().printStackTrace();
            DebugLog.error( "uri null" );
            return false;
        }

        String scheme = uri.getScheme();
        String newUriString = uri.toString();
        if ( "ybc".equals( scheme ) )
        {
            newUriString = uri.toString().replaceFirst( "ybc", context.getResources().getString( R.string.bc_appscheme ) );
        }
        else if ( "http".equals( scheme ) )
        {
            // An http link counts as handled once openLink is called; https and other schemes go
            // on to the view intent below.
            ActivityLauncher2.openLink( context, uri.toString(), 2 );
            return true;
        }
        Uri newUri = Uri.parse( newUriString );

        try
        {
            Intent intent = new Intent( Intent.ACTION_VIEW, newUri );
            // Pass an intent that resumes this app as an extra of the opened activity
            Intent targetIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( context.getResources().getString( R.string.bc_appscheme ) + "://" + context.getResources().getString( R.string.bc_host_resume ) ) );
            // The extra's key comes from the BACK_TARGET_INTENT string resource, so a receiver
            // reads it with that same resource value.
            intent.putExtra( context.getResources().getString( R.string.BACK_TARGET_INTENT ), targetIntent );
            context.startActivity( intent );
            return true;
        }
        catch ( ActivityNotFoundException e )
        {
            // Reached when no activity handles the view intent; a null scheme cannot be mapped to
            // a store package.
            if ( scheme == null )
            {
                DebugLog.error( "Null scheme: ", uri );
                return false;
            }
            // Each known scheme maps to one package, and the result of showing its store page
            // becomes the result of this call.
            if ( scheme.equals( "ybc" ) )
            {
                return openMarketPage( context, "com.renvivel.beautycircle", source, campaign );
            }
            else if ( scheme.equals( "ycp" ) )
            {
                return openMarketPage( context, "com.torletro.youperfect", source, campaign );
            }
            else if ( scheme.equals( "ymk" ) )
            {
                return openMarketPage( context, "com.torletro.youcammakeup", source, campaign );
            }
            else if ( scheme.equals( "ycn" ) )
            {
                return openMarketPage( context, "com.renvivel.ycn", source, campaign );
            }
            else
            {
                DebugLog.error( uri, ", ", e );
                return false;
            }
        }
        catch ( Exception ex )
        {
            // Other failures, such as resource lookups or starting the activity, are printed and
            // end in false.
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean openMarketPage( final Context context, final String packageName, final String source, final String campaign )
    {
        // The referrer is written with '=' and '&' as %3D and %26; for source app and campaign x
        // it reads utm_source%3Dapp%26utm_campaign%3Dx.
        UrlBuilder marketUrl = new UrlBuilder( "market://details" );
        marketUrl.addParam( "id", packageName );
        marketUrl.addParam( "referrer", "utm_source%3D" + source + "%26utm_campaign%3D" + campaign );
        Intent marketIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( marketUrl.buildUrl() ) );
        String webUrl = "";

        try
        {
            context.startActivity( marketIntent );
        }
        catch ( ActivityNotFoundException e )
        {
            // Without a store app, only these four packages have a web fallback; any other package
            // returns false.
            if ( "com.renvivel.beautycircle".equals( packageName ) )
            {
                webUrl = "http://www.appvendor.example/bcapp";
            }
            else if ( "com.torletro.youcammakeup".equals( packageName ) )
            {
                webUrl = "http://www.appvendor.example/ymkapp";
            }
            else if ( "com.torletro.youperfect".equals( packageName ) )
            {
                webUrl = "http://www.appvendor.example/ycpapp";
            }
            else if ( "com.renvivel.ycn".equals( packageName ) )
            {
                webUrl = "http://www.appvendor.example/ycnapp";
            }
            else
            {
                return false;
            }
            marketUrl = new UrlBuilder( webUrl );
            marketUrl.addParam( "id", packageName );
            marketUrl.addParam( "referrer", "utm_source%3D" + source + "%26utm_campaign%3D" + campaign );
            // An exception from this second start is not caught by the handler below and reaches
            // the caller.
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( marketUrl.buildUrl() ) ) );
        }
        catch ( Exception e )
        {
            // Other failures of the store intent report false.
            return false;
        }

        return true;
    }

    /**
     * Starts the installed app of that package, or shows its store page when it is not installed.
     */
    public static boolean launchApp( final Context context, final String packageName, final String source, final String campaign )
    {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage( packageName );
        // A null launch intent means the package is not installed or has no launcher entry, so the
        // store page is shown instead.
        if ( intent == null )
        {
            return openMarketPage( context, packageName, source, campaign );
        }
        // The context may not be an activity, and starting an activity from outside one needs a
        // new task.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity( intent );
        return true;
    }
}
