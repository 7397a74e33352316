package com.renvivel.ycl.bc.model.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.NetworkStats;
import com.renvivel.appnav.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class NetworkCommon
{
    /**
     * One page of a list reply: {"totalSize": n, "results": [...]}.
     */
    public static class ListResult<T extends Model> extends Model
    {
        public Integer totalSize;
        public ArrayList<T> results;

        public ListResult()
        {
        }

        /**
         * Parses the reply text, each result as a T. A missing or broken reply leaves both null.
         */
        public ListResult(Class<T> type, String json)
        {
            if (json == null)
                return;
            try
            {
                JSONObject object = new JSONObject(json);
                if (object.has("totalSize"))
                    totalSize = object.getInt("totalSize");
                JSONArray array = object.optJSONArray("results");
                if (array != null)
                {
                    results = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++)
                        results.add(Model.parseFromJSON(type, array.get(i).toString()));
                }
            }
            catch (JSONException e)
            {
                DebugLog.error("ListResult: " + e);
            }
        }
    }

    /**
     * Tells the server this device's push client id, so that pushes reach the signed-in user here.
     */
    public static BackgroundTask<?, ?, Void> pushDeviceInfo(final String token, final String clientId)
    {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new BackgroundTask<NetworkManager, Void, NetworkStats>()
        {
            @Override
            protected NetworkStats doInBackground(NetworkManager manager)
            {
                if (NetworkManager.initResponse.sys.pushDeviceInfo == null)
                {
                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                    return null;
                }
                NetworkStats stats = new NetworkStats(NetworkManager.initResponse.sys.pushDeviceInfo);
                stats.addParam("token", token);
                stats.addParam("clientId", clientId);
                return stats;
            }
        }).then(NetworkManager.sendPost()).then(new BackgroundTask<String, Void, Void>()
        {
            @Override
            protected Void doInBackground(String result)
            {
                return null;
            }
        });
    }

    public static boolean isNetworkConnected()
    {
        ConnectivityManager manager = (ConnectivityManager) Globals.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void registerNetworkChange(Context context, BroadcastReceiver receiver)
    {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregisterNetworkChange(Context context, BroadcastReceiver receiver)
    {
        context.unregisterReceiver(receiver);
    }
}
