package com.renvivel.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Asks the user for runtime permissions on behalf of one Activity, which hands its
 * onRequestPermissionsResult and onActivityResult calls on to this helper.
 */
public class PermissionHelper
{
    static final int REQUEST_PERMISSIONS = 0x5E01;
    static final int REQUEST_APP_SETTINGS = 0x5E02;

    private Activity activity;
    private List<String> required;
    private Runnable grantedAction;
    private Runnable deniedAction;
    private Runnable settingsReturnAction;

    /**
     * @return true when every permission is granted to context.
     */
    public static boolean hasPermissions( Context context, Collection<String> permissions )
    {
        for ( String permission : permissions )
        {
            if ( context.checkSelfPermission( permission ) != PackageManager.PERMISSION_GRANTED )
            {
                return false;
            }
        }
        return true;
    }

    /**
     * The Activity that asks; null when it goes away.
     */
    public void setActivity( Activity activity )
    {
        this.activity = activity;
    }

    /**
     * Asks for required and optional together. When the answer comes, grantedAction runs if every
     * required permission was granted (optional ones may be refused), else deniedAction.
     */
    public void requestPermissions( List<String> required, List<String> optional, Runnable grantedAction, Runnable deniedAction )
    {
        this.required = new ArrayList<String>( required );
        this.grantedAction = grantedAction;
        this.deniedAction = deniedAction;
        ArrayList<String> all = new ArrayList<String>( required );
        if ( optional != null )
        {
            for ( String permission : optional )
            {
                if ( !all.contains( permission ) )
                {
                    all.add( permission );
                }
            }
        }
        activity.requestPermissions( all.toArray( new String[ all.size() ] ), REQUEST_PERMISSIONS );
    }

    /**
     * When the user has refused one of permissions for good ("don't ask again"), the system won't
     * ask any more; then this shows message with a button to the app's settings page
     * (settingsAction runs on coming back from it) and one to leave (deniedAction).
     *
     * @return true if the dialog was shown; false when the permissions can still be asked for.
     */
    public boolean promptAppSettings( List<String> permissions, String message, String settingsButton, String leaveButton, final Runnable settingsAction, final Runnable deniedAction )
    {
        boolean refusedForGood = false;
        for ( String permission : permissions )
        {
            if ( activity.checkSelfPermission( permission ) != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale( permission ) )
            {
                refusedForGood = true;
                break;
            }
        }
        if ( !refusedForGood )
        {
            return false;
        }
        new AlertDialog.Builder( activity )
                .setMessage( message )
                .setCancelable( false )
                .setPositiveButton( settingsButton, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        settingsReturnAction = settingsAction;
                        Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts( "package", activity.getPackageName(), null ) );
                        activity.startActivityForResult( intent, REQUEST_APP_SETTINGS );
                    }
                } )
                .setNegativeButton( leaveButton, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        if ( deniedAction != null )
                        {
                            deniedAction.run();
                        }
                    }
                } )
                .show();
        return true;
    }

    /**
     * @return true if the result answers this helper's request.
     */
    public boolean onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        if ( requestCode != REQUEST_PERMISSIONS )
        {
            return false;
        }
        boolean granted = required != null;
        if ( granted )
        {
            for ( String permission : required )
            {
                int index = indexOf( permissions, permission );
                if ( index < 0 || index >= grantResults.length || grantResults[ index ] != PackageManager.PERMISSION_GRANTED )
                {
                    granted = false;
                    break;
                }
            }
        }
        Runnable action = granted ? grantedAction : deniedAction;
        if ( action != null )
        {
            action.run();
        }
        return true;
    }

    /**
     * Runs the action given to promptAppSettings once the user comes back from the settings page.
     */
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if ( requestCode == REQUEST_APP_SETTINGS && settingsReturnAction != null )
        {
            Runnable action = settingsReturnAction;
            settingsReturnAction = null;
            action.run();
        }
    }

    private static int indexOf( String[] values, String value )
    {
        for ( int i = 0; i < values.length; i++ )
        {
            if ( value.equals( values[ i ] ) )
            {
                return i;
            }
        }
        return -1;
    }
}
