/*
 * Process-wide hub for a live room's chat: it opens a polling messenger, subscribes one listener
 * per message type, and sends incoming and locally sent messages to the free-text holder (chat and
 * notices) or the paid-text holder (bullets and gifts). bindActivity and both holder setters
 * should run before initChannel and before messages arrive, because listeners and send methods use
 * them without null checks. The signed-in user's messages are shown when sent and filtered out
 * when they come back from the channel. In developer mode, locally sent bullets and gifts are also
 * written to a debug log.
 */
package com.renvivel.ycl.pages.live;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkManager;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.SimpleDbCache;
import com.renvivel.ycl.pages.live.messenger.LivePollingMessenger;
import com.renvivel.ycl.pages.live.message.ChatMessageBuilder;
import com.renvivel.ycl.pages.live.message.GiftBuilder;
import com.renvivel.utility.DebugLog;
import app.events.EventBus;
import app.events.EventListener;
import app.events.message.BulletMessage;
import app.events.message.ChatMessage;
import app.events.message.GiftMessage;
import app.events.message.EventMessage;
import app.events.message.SystemMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LiveChatManager {
    /**
     * Shared by every debug-log append; callers lock on it while formatting.
     */
    static final SimpleDateFormat DATE_FORMAT;
    /**
     * Copied once from the init response when the class loads; later changes to that response are
     * not picked up.
     */
    private static final String imgPath;
    TextView debugText;
    ScrollView debugScroll;
    LiveFreeTextViewHolder freeTextHolder;
    LivePaidTextViewHolder paidTextHolder;
    /**
     * A weak reference lets the activity be collected even though this singleton outlives it, so
     * get() can return null once the activity is gone.
     */
    WeakReference<Activity> activityRef;
    private LivePollingMessenger channel;
    /**
     * When true, every system message is shown whatever keywordFilter holds.
     */
    private boolean showAllMessages;
    /**
     * Exact texts to hide among system messages; it is read only while showAllMessages is false
     * and must be set by then.
     */
    private List<String> keywordFilter;
    /**
     * Time of the last notice shown; onChatMessage drops user chat for 2300 ms after it.
     */
    private long lastMessageTime;
    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that creates the singleton; onTextMessage sends it codes 1 and 2.
     */
    public Handler messageHandler = new MessageHandler(this);

    static {
        // Runs at class load, so NetworkManager.initResponse must already be non-null when this
        // class is first used.
        imgPath = NetworkManager.initResponse.imgPath;
        DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmmss.SSS", Locale.US);
    }

    LiveChatManager() {
    }

    /**
     * The holder class creates the instance when it is first loaded, which happens on the first
     * call here.
     */
    public static LiveChatManager getInstance() {
        return LiveChatManagerHolder.manager;
    }

    /**
     * url1 must be a decimal number string, parsed to a long for the messenger. If the init
     * response or its message host is missing, nothing is opened and channel keeps its previous
     * value.
     */
    public void initChannel(String url1) {
        if (NetworkManager.initResponse != null && !TextUtils.isEmpty(NetworkManager.initResponse.message.host)) {
            channel = new LivePollingMessenger(Long.valueOf(url1));
            // Passes the current weak reference, so bindActivity should run first; a later
            // bindActivity makes a new reference that this messenger does not receive.
            channel.setActivity(activityRef);
            registerChatListener();
            registerSystemListener();
            registerPaidTextListener();
            registerGiftListener();
        }
    }

    /**
     * Null until initChannel has opened a messenger.
     */
    public final EventBus getChannel() {
        return channel;
    }

    public void setFreeTextHolder(LiveFreeTextViewHolder holder) {
        freeTextHolder = holder;
    }

    public void setPaidTextHolder(LivePaidTextViewHolder holder) {
        paidTextHolder = holder;
    }

    /**
     * Looks up the developer debug views in this activity; only the debug-log runnables use them.
     */
    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);

        debugText = (TextView) activity.findViewById(R.id.layout_debug_text);
        debugScroll = (ScrollView) activity.findViewById(R.id.layout_debug_scrollview);
    }

    /**
     * Shows the message locally at once because ChatMessageListener drops the user's own messages
     * when they come back; does nothing when no user is signed in.
     */
    public void sendChat(String message) {
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            ChatMessage chat = new ChatMessage(String.valueOf(userInfo.id), userInfo.displayName, message);
            channel.sendOrQueue(chat);
            // Goes through onChatMessage, so the local echo is also dropped within 2300 ms of a
            // notice.
            onChatMessage(chat);
        }
    }

    /**
     * Nothing is shown locally here; the text is only handed to the messenger.
     */
    public void sendTextMessage(String message) {
        SystemMessage textMessage = new SystemMessage(message, 0L, 0);
        channel.sendOrQueue(textMessage);
    }

    /**
     * Also resets lastMessageTime, so user chat is dropped for the next 2300 ms.
     */
    public void showLocalMessage(String message) {
        freeTextHolder.showChatMessage(new NoticeChatItem(message));
        lastMessageTime = System.currentTimeMillis();
    }

    public void showMessageWithType(String message, int type) {
        UserInfo userInfo = AccountManager.getUserInfo();
        // Requires a signed-in user; the text is shown locally as that user's message with the
        // given type and is not sent.
        freeTextHolder.showChatMessage(new TypedChatItem(userInfo.displayName, message, String.valueOf(userInfo.id), type));
    }

    public void sendPaidText(String message) {
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            BulletMessage bulletMessage = new BulletMessage(String.valueOf(userInfo.id), userInfo.displayName, userInfo.avatarUrl.toString(), message);
            // Shows the bullet in the paid-text panel and, in developer mode, writes it to the
            // debug log.
            onPaidTextMessage(bulletMessage);
            appendDebugLog(bulletMessage);
        }
    }

    public void sendGift(String giftId, long count) {
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            // count stays a long in the message and is cast to int when the gift is displayed.
            GiftMessage giftMessage = new GiftMessage(String.valueOf(userInfo.id), userInfo.displayName, userInfo.avatarUrl.toString(), giftId, count);
            onGiftMessage(giftMessage);
            appendDebugLog(giftMessage);
        }
    }

    /**
     * Does nothing unless developer mode is on. The text update is run on the bound activity's UI
     * thread.
     */
    private void appendDebugLog(EventMessage message) {
        if (DebugLog.developerMode) {
            // Calls get() on activityRef with no null check, so the activity must still be alive.
            activityRef.get().runOnUiThread(new DebugLogRunnable(this, message));
        }
    }

    /**
     * Each register method subscribes one listener for one message class; initChannel calls all
     * four right after creating the channel.
     */
    private void registerChatListener() {
        EventListener<ChatMessage> chatListener = new ChatMessageListener(this);
        channel.subscribe(ChatMessage.class, chatListener);
    }

    private void registerSystemListener() {
        EventListener<SystemMessage> textListener = new TextMessageListener(this);
        channel.subscribe(SystemMessage.class, textListener);
    }

    private void registerPaidTextListener() {
        EventListener<BulletMessage> paidListener = new PaidTextListener(this);
        channel.subscribe(BulletMessage.class, paidListener);
    }

    private void registerGiftListener() {
        EventListener<GiftMessage> giftListener = new GiftMessageListener(this);
        channel.subscribe(GiftMessage.class, giftListener);
    }

    void onTextMessage(SystemMessage message) {
        // A message whose text exactly equals a keyword is dropped before any other handling.
        if (passesKeywordFilter(message.text)) {

            UserInfo userInfo = AccountManager.getUserInfo();
            // Any system text containing the signed-in user's display name refreshes
            // ChatMessageBar's status.
            if (userInfo != null && message.text.contains(userInfo.displayName)) {
                ChatMessageBar.refreshGadStatus();
            }
            // Codes 3 and 4 are acted on only when uid is non-zero and equals the signed-in user's
            // id; they post 1 and 2 to messageHandler.
            if (userInfo != null && message.uid != 0L && message.uid == userInfo.id && message.opttype == 3) {
                messageHandler.sendEmptyMessage(1);

            } else if (userInfo != null && message.uid != 0L && message.uid == userInfo.id && message.opttype == 4) {
                messageHandler.sendEmptyMessage(2);

            }
            // Every message that passes the filter is shown as a notice, whatever its uid or
            // opttype.
            freeTextHolder.showChatMessage(new NoticeChatItem(message.text));
            lastMessageTime = System.currentTimeMillis();
        }
    }

    void onChatMessage(ChatMessage message) {
        // Chat is dropped, not delayed, within 2300 ms of the last notice: after a notice at
        // t=10000, chat at t=12300 is hidden and chat at t=12301 is shown.
        if (System.currentTimeMillis() - lastMessageTime > 2300L) {
            freeTextHolder.showChatMessage(new UserChatItem(message.name, message.text, message.userId));
        }
    }

    void onPaidTextMessage(BulletMessage message) {
        // Bullets more than 5000 ms past their save timestamp are discarded: one saved at t=1000
        // is shown up to t=6000 inclusive.
        if (System.currentTimeMillis() - message.getSaveTimestamp() <= 5000) {
            // The signed-in user's own bullet uses avname as given; other senders get a path from
            // buildAvatarPath.
            paidTextHolder.addBullet(new ChatMessageBuilder(Long.valueOf(message.userId), message.name, message.userId.equals(String.valueOf(AccountManager.getUserId())) ? message.avname : buildAvatarPath(String.valueOf(message.userId), message.avname)).setText(message.text).build());
        }
    }

    void onGiftMessage(GiftMessage message) {

        Live.Gift gift = SimpleDbCache.getInstance().getGift(Integer.valueOf(message.giftId));

        // A gift not yet cached starts a gift-list fetch, and GiftFallbackCallback adds the gift
        // on the completing thread, since the executor is direct.
        if (gift == null) {
            Futures.addCallback(SimpleDbCache.getInstance().fetchGiftList(), new GiftFallbackCallback(this, message), MoreExecutors.directExecutor());
        } else {
            paidTextHolder.addGift(new GiftBuilder(Long.valueOf(message.userId), message.name, message.userId.equals(String.valueOf(AccountManager.getUserId())) ? message.avname : buildAvatarPath(String.valueOf(message.userId), message.avname)).setName(gift.name).setImageUrl(gift.icon).setCount((int) message.amount).setType(gift.type).setUserName(message.name).build());
        }
    }

    /**
     * Does nothing before initChannel; the messenger reference is kept, so getChannel still
     * returns it.
     */
    public void closeChannel() {
        if (channel != null) {
            channel.clear();
        }
    }

    /**
     * Joins imgPath, "av", the user id and the avatar name with the file separator: imgPath
     * "/img", id "42" and name "a.png" give "/img/av/42/a.png". Returns an empty string if any
     * part is empty.
     */
    String buildAvatarPath(String userId, String avatarName) {
        if (imgPath != null && !TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(avatarName)) {
            return imgPath + File.separator + "av" + File.separator + userId + File.separator + avatarName;
        } else {
            return "";
        }
    }

    /**
     * Returns false only when showAllMessages is false and str exactly equals a keyword; with
     * keywords ["spam"], "spam" is hidden but "spam!" is shown, and an empty list shows
     * everything.
     */
    private boolean passesKeywordFilter(String str) {
        boolean result = false;
        if (showAllMessages) {
            result = true;
        } else if (keywordFilter.size() > 0) {
            for (int i = 0; i < keywordFilter.size(); i++) {
                if (keywordFilter.get(i).toString().equals(str)) {
                    return result;
                }
            }
            result = true;
        } else {
            result = true;
        }
        return result;
    }

    public void setShowAllMessages(boolean enabled) {
        showAllMessages = enabled;
    }

    /**
     * Stores the caller's list itself, so later changes to that list affect filtering; showRest
     * replaces showAllMessages.
     */
    public void setKeywordFilter(List<String> filter, boolean showRest) {
        keywordFilter = filter;
        showAllMessages = showRest;
    }
}
