package com.renvivel.ycl.baidupush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.utility.SharedPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This receives push SDK callbacks. Only bind and unbind change stored state; the rest just log.
 */
public class MyPushMessageReceiver extends PushMessageReceiver
{

    /*
     * 调用PushManager.startWork后，sdk将对push server发起绑定请求，这个过程是异步的。
     * 绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel id和user id上传到应用server中， 再调用server接口用channel id和user id给单个手机或者用户推送。
     * 
     * @param context BroadcastReceiver的执行Context
     * 
     * @param errorCode 绑定接口返回值，0 - 成功
     * 
     * @param appid 应用id。errorCode非0时为null
     * 
     * @param userId 应用user id。errorCode非0时为null
     * 
     * @param channelId 应用channel id。errorCode非0时为null
     * 
     * @param requestId 向服务端发起的请求id。在追查问题时有用；
     * 
     * @return none
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId)
    {
        // When errorCode is non-zero the ids are null, so the log shows "null" for them.
        String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        // Only a successful bind stores ids and starts the write task. A failure leaves earlier
        // stored ids unchanged.
        if (errorCode == 0)
        {
            // 绑定成功
            Log.d("MyPushMessageReceiver", responseString);
            // success
            SharedPrefs.setBaiduChannelId(channelId);
            SharedPrefs.setBaiduUserId(userId);
            // This is reached only after both ids are stored.
            BaiduUtil.startWriteTask(context);
        }
        else
        {
            // A failure is only logged; nothing retries the bind here.
            Log.e("MyPushMessageReceiver", responseString);
            // error
        }
    }

    /*
     * 接收透传消息的函数。
     * 
     * @param context 上下文
     * 
     * @param message 推送的消息
     * 
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message, String customContentString)
    {
        // The message is only logged and not otherwise handled.
        String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
        Log.d("MyPushMessageReceiver", messageString);
    }

    /*
     * 接收通知点击的函数。
     * 
     * @param context 上下文
     * 
     * @param title 推送的通知的标题
     * 
     * @param description 推送的通知的描述
     * 
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString)
    {
        String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString;
        Log.d("MyPushMessageReceiver", notifyString);

        // 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
        if (!TextUtils.isEmpty(customContentString))
        {
            JSONObject customJson = null;
            try
            {
                customJson = new JSONObject(customContentString);
                // isNull is true both for an absent key and for a JSON null, so getString below
                // cannot fail on a missing key.
                if (!customJson.isNull("mykey"))
                {
                    // The value is read and then discarded.
                    customJson.getString("mykey");
                }
            }
            catch (JSONException e)
            {
                // Malformed custom content is only printed; the click has no further effect.
                e.printStackTrace();
            }

        }
    }

    /*
     * setTags() 的回调函数。
     * 
     * @param context 上下文
     * 
     * @param errorCode 错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * 
     * @param sucessTags 设置成功的tag
     * 
     * @param failTags 设置失败的tag
     * 
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId)
    {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags=" + failTags + " requestId="
                + requestId;
        Log.d("MyPushMessageReceiver", responseString);
    }

    /*
     * delTags() 的回调函数。
     * 
     * @param context 上下文
     * 
     * @param errorCode 错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * 
     * @param sucessTags 成功删除的tag
     * 
     * @param failTags 删除失败的tag
     * 
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId)
    {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags=" + failTags + " requestId="
                + requestId;
        Log.d("MyPushMessageReceiver", responseString);
    }

    /*
     * listTags() 的回调函数。
     * 
     * @param context 上下文
     * 
     * @param errorCode 错误码。0表示列举tag成功；非0表示失败。
     * 
     * @param tags 当前应用设置的所有tag。
     * 
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId)
    {
        // Unlike the other tag callbacks, this log omits requestId.
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        Log.d("MyPushMessageReceiver", responseString);
    }

    /**
     * PushManager.stopWork() 的回调函数。
     * 
     * @param context 上下文
     * @param errorCode 错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId)
    {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        Log.d("MyPushMessageReceiver", responseString);

        // Only a successful unbind clears the bound flag; a failure only logs.
        if (errorCode == 0)
        {
            // 解绑定成功
            com.pf.common.utility.Log.info("MyPushMessageReceiver", responseString);

            // False marks the app as no longer bound, written through the application context.
            SharedPrefs.put("BaiduIsBind", false, Globals.getAppContext());
        }
    }

    /**
     * 接收通知到达的函数。
     * 
     * @param context 上下文
     * @param title 推送的通知的标题
     * @param description 推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString)
    {

    }

}
