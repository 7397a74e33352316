// Stand-in for the Baidu push SDK (com.baidu.android.pushservice.PushMessageReceiver): turns the push
// service's broadcasts into the callbacks the app implements.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "PushMessageReceiver";

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PushConstants.ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING),
                    intent.getStringExtra(PushConstants.EXTRA_EXTRA));
        } else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE),
                    intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT),
                    intent.getStringExtra(PushConstants.EXTRA_EXTRA));
        } else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_ARRIVED.equals(action)) {
            onNotificationArrived(context, intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE),
                    intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT),
                    intent.getStringExtra(PushConstants.EXTRA_EXTRA));
        } else if (PushConstants.ACTION_RECEIVE.equals(action)) {
            onMethodResult(context, intent);
        }
    }

    /**
     * The content extra is the server's JSON answer: request_id, and response_params with appid,
     * user_id, channel_id, or the tag lists. It is absent when errorCode is not 0.
     */
    private void onMethodResult(Context context, Intent intent) {
        String method = intent.getStringExtra(PushConstants.EXTRA_METHOD);
        int errorCode = intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0);
        byte[] content = intent.getByteArrayExtra(PushConstants.EXTRA_CONTENT);

        JSONObject answer = new JSONObject();
        if (content != null) {
            try {
                answer = new JSONObject(new String(content));
            } catch (JSONException e) {
                Log.e(TAG, "bad content for " + method, e);
            }
        }
        String requestId = answer.optString("request_id", null);
        JSONObject params = answer.optJSONObject("response_params");
        if (params == null) {
            params = new JSONObject();
        }

        if (PushConstants.METHOD_BIND.equals(method)) {
            onBind(context, errorCode, params.optString("appid", null), params.optString("user_id", null),
                    params.optString("channel_id", null), requestId);
        } else if (PushConstants.METHOD_UNBIND.equals(method)) {
            onUnbind(context, errorCode, requestId);
        } else if (PushConstants.METHOD_SET_TAGS.equals(method)) {
            onSetTags(context, errorCode, tags(params, "success_tags"), tags(params, "fail_tags"), requestId);
        } else if (PushConstants.METHOD_DEL_TAGS.equals(method)) {
            onDelTags(context, errorCode, tags(params, "success_tags"), tags(params, "fail_tags"), requestId);
        } else if (PushConstants.METHOD_LISTTAGS.equals(method)) {
            onListTags(context, errorCode, tags(params, "tags"), requestId);
        }
    }

    private static List<String> tags(JSONObject params, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = params.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
