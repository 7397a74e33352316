/*
 * A small Countly-protocol client. Sessions and events become requests of the form
 * app_key=...&device_id=...&timestamp=...&<params>, kept in a queue in order and POSTed to
 * <url>/i one at a time on a background thread. Events wait in a list until flush (or ten of them)
 * turns them into one events=[...] request. A request the collector does not take stays queued
 * and is sent again on the next flush, so with no collector reachable everything stays local.
 */
package com.torletro.uma.countly;

import android.content.Context;
import android.os.Build;

import com.torletro.uma.UmaLog;
import com.torletro.uma.internal.ExtraDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class CountlyClient {
    private static final String TAG = "CountlyClient";
    /**
     * A tenth pending event triggers flush, which queues all ten as one events request and starts
     * a send.
     */
    private static final int EVENT_BATCH = 10;

    /**
     * Shared instance that callers reach through the AtomicReference.
     */
    public static final AtomicReference<CountlyClient> INSTANCE = new AtomicReference<CountlyClient>(new CountlyClient());

    /**
     * A single thread, so POSTs run one at a time and in queue order.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Full request bodies in the order they were built. The head is removed only after the
     * collector answers with a 2xx code.
     */
    private final LinkedList<String> requests = new LinkedList<String>();
    private final List<JSONObject> events = new ArrayList<JSONObject>();
    private String appKey;
    private String url;
    private String deviceId;
    private ExtraDataSource extraData;
    /**
     * Session start in milliseconds; 0 means no session is open.
     */
    private long sessionStartMs;

    /**
     * A later call takes effect only while url is still null. init must run before any session or
     * event call, because addRequest uses extraData.
     */
    public synchronized void init(Context context, String appKey, String url, String deviceId, ExtraDataSource extraData) {
        // Only the first init counts.
        if (this.url != null) return;
        this.appKey = appKey;
        this.url = url;
        this.deviceId = deviceId;
        this.extraData = extraData;
    }

    public synchronized void beginSession() {
        long now = System.currentTimeMillis();
        sessionStartMs = now;
        // Only queues the request; it is sent on the next flush or endSession. The session
        // fragment is appended as is, with no '&' added.
        addRequest("begin_session=1&metrics=" + encode(metrics()) + extraData.getSessionInfo(now));
    }

    public synchronized void endSession() {
        // Example: a start at 1,000,000 ms and an end at 1,125,500 ms give 125 seconds after
        // integer division; with no open session the duration is 0.
        long duration = sessionStartMs > 0 ? (System.currentTimeMillis() - sessionStartMs) / 1000 : 0;
        sessionStartMs = 0;
        // Pending events are queued first, so they come before end_session in the queue.
        queueEvents();
        addRequest("end_session=1&session_duration=" + duration);
        send();
    }

    public void recordEvent(String key) {
        recordEventWithSegments(key, null, 1, 0);
    }

    public synchronized void recordEventWithSegments(String key, Map<String, String> segments, int count, double sum) {
        JSONObject event = new JSONObject();
        try {
            event.put("key", key);
            event.put("count", count);
            event.put("sum", sum);
            // The event timestamp is in seconds; a JSONException drops the event and leaves the
            // pending list unchanged.
            event.put("timestamp", System.currentTimeMillis() / 1000);
            if (segments != null) {
                event.put("segmentation", new JSONObject(segments));
            }
        } catch (JSONException e) {
            UmaLog.errorWithThrowable(TAG, "recordEvent " + key, e);
            return;
        }
        events.add(event);
        if (events.size() >= EVENT_BATCH) {
            flush();
        }
    }

    public synchronized void flush() {
        queueEvents();
        send();
    }

    private void queueEvents() {
        if (events.isEmpty()) return;
        addRequest("events=" + encode(new JSONArray(events).toString()));
        events.clear();
    }

    private void addRequest(String params) {
        // Each request starts with app_key, device_id and a timestamp in seconds.
        // consumePendingParams is called once per request, so a pending fragment goes out with the
        // next request built.
        requests.add("app_key=" + encode(appKey) + "&device_id=" + encode(deviceId)
                + "&timestamp=" + System.currentTimeMillis() / 1000
                + "&" + params + extraData.getVendorInfo() + extraData.consumePendingParams());
    }

    private void send() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                sendQueued();
            }
        });
    }

    /**
     * The lock is held only to peek at and remove the head, not during the network call, so other
     * threads can queue requests meanwhile. Stopping at the first failure keeps the order, because
     * later requests wait behind the head. Extra queued runnables just find the queue empty.
     */
    private void sendQueued() {
        while (true) {
            String body;
            synchronized (this) {
                if (requests.isEmpty()) return;
                body = requests.getFirst();
            }
            if (!post(body)) return; // stays queued for the next flush
            synchronized (this) {
                requests.remove(body);
            }
        }
    }

    private boolean post(String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + "/i").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The signed header is added before getOutputStream, because request properties can't
            // be set once the connection is open.
            extraData.addSignedHeader(body, connection);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Any 2xx code counts as delivered; other codes, and exceptions caught below, return
            // false.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            UmaLog.warnWithThrowable(TAG, "collector not reachable: " + url, e);
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String metrics() {
        JSONObject metrics = new JSONObject();
        try {
            metrics.put("_os", "Android");
            metrics.put("_os_version", Build.VERSION.RELEASE);
            metrics.put("_device", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return metrics.toString();
    }

    /**
     * A null value becomes an empty string. UTF-8 is always supported, so the AssertionError does
     * not occur in practice.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
