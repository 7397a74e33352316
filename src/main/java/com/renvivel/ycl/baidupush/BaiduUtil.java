/*
 * Binds the app to Baidu push and, outside production, saves the bound IDs to a text file on
 * external storage. startWork reads the api key from manifest meta-data through readMetaData.
 * MyPushMessageReceiver.onBind then stores the IDs and calls startWriteTask, which runs
 * BaiduIdWriteTask in the background. writeIdFile replaces the file with the user and channel IDs,
 * followed by the web upload info.
 */
package com.renvivel.ycl.baidupush;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.utility.SharedPrefs;
import com.pf.common.utility.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class BaiduUtil
{
    /**
     * Resolved once, at class load, from the external storage root; writeIdFile deletes and
     * rewrites this file on each call that passes its checks.
     */
    private static final String ID_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/renvivel/ycl/BaiduID.txt";

    public static BackgroundTask<Void, Void, Void> startWriteTask(Context context)
    {
        // Runs BaiduIdWriteTask with a null argument and returns the task, so callers may keep it
        // or ignore it.
        return new BaiduIdWriteTask(context).execute(null);
    }

    /**
     * Binds to Baidu push with the api key of the manifest meta-data; the result comes to
     * MyPushMessageReceiver.onBind.
     */
    public static void startWork(Context context)
    {
        PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, readMetaData(context, "api_key"));
    }

    /**
     * Returns null when context or key is null, when the package info cannot be found, or when the
     * manifest has no meta-data or no entry for the key.
     */
    static String readMetaData(Context context, String key)
    {
        if (context == null || key == null)
            return null;
        String metaData = null;
        try
        {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo aInfo;

            aInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            Bundle metaDatas = null;
            if (aInfo != null)
            {
                metaDatas = aInfo.metaData;
            }
            if (metaDatas != null)
            {
                metaData = metaDatas.getString(key);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        return metaData;
    }

    static void writeIdFile(String userID, String channelID, Context context)
    {
        // In the PRODUCTION environment nothing is touched, not even an existing file.
        if (Globals.getEnvironment().equals("PRODUCTION"))
            return;

        File file = new File(ID_FILE_PATH);
        // Deleting first means a later failure leaves no stale IDs from an earlier bind.
        file.delete();
        File parent = file.getParentFile();
        if (!parent.exists())
        {
            // If the directory cannot be created, the method gives up without logging.
            if (!parent.mkdirs())
                return;
        }
        BufferedWriter bw = null;
        try
        {
            file.createNewFile();
            bw = new BufferedWriter(new FileWriter(file));
            bw.write("userID=" + userID + ", channelID=" + channelID);

            String webUploadT = SharedPrefs.getWebUploadInfo(context);

            bw.write(Globals.NEW_LINE);
            bw.write(Globals.NEW_LINE);
            bw.write(webUploadT);
        }
        catch (IOException e)
        {
            Log.error("BaiduUtil", "", e);
        }
        finally
        {
            // Flush and close are tried separately, so a flush failure still lets close release
            // the file.
            if (bw != null)
            {
                try
                {
                    bw.flush();
                }
                catch (IOException e)
                {
                    Log.error("BaiduUtil", "", e);
                }
                try
                {
                    bw.close();
                }
                catch (IOException e)
                {
                    Log.error("BaiduUtil", "", e);
                }
            }
        }
    }
}
