package com.renvivel.ycl.bc.model.network;

import android.net.Uri;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.NetworkStats;
import com.renvivel.appnav.Globals;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the init response, whose URLs every request of the app server is built from, and sends
 * those requests. A request chain starts with instance(executor), which waits for the init
 * request and hands on the manager, then a builder stage makes a NetworkStats, sendPost() posts it
 * and a parser stage reads the reply text.
 */
public class NetworkManager
{
    public enum NetworkErrorCode
    {
        E_NOT_INITIALIZED(0x80000002),
        E_EMPTY_RESPONSE(0x80000003);

        private final int value;

        NetworkErrorCode(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * The server modes of the developer settings (Globals.getServerMode()). A mode that names no
     * preset, such as "http://127.0.0.1:8080", is the address of an app server itself.
     */
    public enum BC_SERVER_MODE
    {
        PRODUCTION("PRODUCTION"),
        DEMO1("DEMO1"),
        DEMO2("DEMO2"),
        PRODUCTION_US("PRODUCTION (US)"),
        PRODUCTION_CHINA("PRODUCTION (CHINA)"),
        PRODUCTION_JAPAN("PRODUCTION (JAPAN)"),
        PRODUCTION_EURPOE("PRODUCTION (EURPOE)");

        private final String mode;

        BC_SERVER_MODE(String mode)
        {
            this.mode = mode;
        }

        @Override
        public String toString()
        {
            return mode;
        }

        /**
         * The init URL of the server of the mode.
         */
        public static String getRequestURL(String mode)
        {
            if (mode != null && mode.startsWith("http"))
                return mode + "/service/V2" + "/init";
            return NetworkApp.getInitUrl();
        }
    }

    /**
     * One sent request, for the connection history screen.
     */
    public static class HttpLog
    {
        public final Uri httpUri;
        public final int resopnseCode;
        public final long responseDuration;

        HttpLog(Uri httpUri, int resopnseCode, long responseDuration)
        {
            this.httpUri = httpUri;
            this.resopnseCode = resopnseCode;
            this.responseDuration = responseDuration;
        }
    }

    private static final int HISTORY_SIZE = 100;
    static final int TIMEOUT = 15000;

    public static final ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Executor INIT_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Null until the first init request ends; after that it always holds every URL group, a group
     * that the server did not send holding only nulls.
     */
    public static volatile Key.Init.Response initResponse = null;
    public static volatile Key.Init.Response.Misc misc = null;

    private static final NetworkManager INSTANCE = new NetworkManager();
    private static final LinkedList<HttpLog> history = new LinkedList<>();
    private static BackgroundTask<?, ?, Boolean> initTask = null;

    private NetworkManager()
    {
    }

    /**
     * Sends the init request to the server of the current server mode and fills initResponse.
     * Requests started meanwhile wait for it.
     */
    public static synchronized BackgroundTask<?, ?, Boolean> init()
    {
        final BackgroundTask<Void, Void, Boolean> task = new BackgroundTask<Void, Void, Boolean>()
        {
            @Override
            protected Boolean doInBackground(Void param)
            {
                return requestInit();
            }
        };
        initTask = task.executeOnExecutor(INIT_EXECUTOR, null);
        return task;
    }

    static boolean requestInit()
    {
        String url = BC_SERVER_MODE.getRequestURL(Globals.getServerMode());
        Key.Init.Response response = null;
        Key.Init.Response.Misc newMisc = null;
        try
        {
            Result result = post(new NetworkStats(url));
            if (result.code == HttpURLConnection.HTTP_OK && result.body != null && !result.body.isEmpty())
            {
                response = Model.parseFromJSON(Key.Init.Response.class, result.body);
                JSONObject json = new JSONObject(result.body);
                if (json.has("misc"))
                    newMisc = Model.parseFromJSON(Key.Init.Response.Misc.class, json.getJSONObject("misc").toString());
            }
        }
        catch (Exception e)
        {
            DebugLog.error("init failed: " + e);
        }
        boolean ok = response != null;
        initResponse = fillGroups(ok ? response : new Key.Init.Response());
        misc = newMisc;
        return ok;
    }

    /**
     * Gives each missing URL group an empty one, so that an unknown URL reads as null.
     */
    static Key.Init.Response fillGroups(Key.Init.Response response)
    {
        for (Field field : Key.Init.Response.class.getFields())
        {
            if (!Model.class.isAssignableFrom(field.getType()))
                continue;
            try
            {
                if (field.get(response) == null)
                    field.set(response, field.getType().getDeclaredConstructor().newInstance());
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return response;
    }

    /**
     * Starts a request chain: waits for the init request (sending it if none was sent yet) and
     * hands on the manager.
     */
    public static BackgroundTask<?, ?, NetworkManager> instance(Executor executor)
    {
        return new BackgroundTask<Void, Void, NetworkManager>()
        {
            @Override
            protected NetworkManager doInBackground(Void param)
            {
                BackgroundTask<?, ?, Boolean> pending;
                synchronized (NetworkManager.class)
                {
                    if (initTask == null)
                        init();
                    pending = initTask;
                }
                try
                {
                    pending.get();
                }
                catch (Exception e)
                {
                    DebugLog.error("init wait failed: " + e);
                }
                return INSTANCE;
            }
        }.executeOnExecutor(executor, null);
    }

    /**
     * POSTs the request and hands on the reply text. A reply other than 200 is reported with the
     * HTTP status as the error code.
     */
    public static BackgroundTask<NetworkStats, Void, String> sendPost()
    {
        return new BackgroundTask<NetworkStats, Void, String>()
        {
            @Override
            protected String doInBackground(NetworkStats stats)
            {
                if (stats == null)
                    return null;
                Result result;
                try
                {
                    result = post(stats);
                }
                catch (Exception e)
                {
                    DebugLog.error("post failed: " + e);
                    reportError(-1);
                    return null;
                }
                if (result.code != HttpURLConnection.HTTP_OK)
                {
                    reportError(result.code);
                    return null;
                }
                return result.body;
            }
        };
    }

    static class Result
    {
        int code;
        String body;
    }

    /**
     * Sends the parameters of the request as a form body to its URL.
     */
    static Result post(NetworkStats stats) throws Exception
    {
        String full = stats.buildUrl();
        int query = full.indexOf('?');
        String address = query < 0 ? full : full.substring(0, query);
        byte[] form = (query < 0 ? "" : full.substring(query + 1)).getBytes(StandardCharsets.UTF_8);
        long start = System.currentTimeMillis();
        Result result = new Result();
        result.code = -1;
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream())
            {
                out.write(form);
            }
            result.code = connection.getResponseCode();
            if (result.code == HttpURLConnection.HTTP_OK)
                result.body = read(connection.getInputStream());
            connection.disconnect();
            return result;
        }
        finally
        {
            addHistory(new HttpLog(Uri.parse(full), result.code, System.currentTimeMillis() - start));
        }
    }

    static String read(InputStream in) throws java.io.IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Keeps a finished request for the history and counts it; the developer switch "Toast web
     * requests" shows it too.
     */
    static void addHistory(HttpLog log)
    {
        if (DebugLog.webRequestToast)
            Globals.showToast(log.resopnseCode + " " + log.httpUri);
        synchronized (history)
        {
            NetworkStats.ConnectionStats.connectionCount++;
            history.add(log);
            if (history.size() > HISTORY_SIZE)
                history.removeFirst();
        }
    }

    public static Collection<HttpLog> getHistoryUri()
    {
        synchronized (history)
        {
            return new ArrayList<>(history);
        }
    }
}
