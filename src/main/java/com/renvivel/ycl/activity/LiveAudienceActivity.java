/*
 * Runs the viewer side of a live broadcast: it plays the stream through a shared LivePlayer, joins
 * the room's chat channel, and sends join and heartbeat requests. It also drives the gift panel,
 * the share targets and the user cards with their report and mute actions. onCreate creates the
 * player and then calls handleIntent, which builds every view holder, releases whatever the
 * previous session held and starts the live services; onNewIntent repeats that path for a new
 * room. Playback starts, mutes and releases at different lifecycle points depending on the SDK
 * level, and onStop arms a one-minute idle task that onResume and onDestroy cancel. Static fields
 * hold the player, the latest instance, its context and a few views, so static helpers and other
 * classes reach whichever screen was created last.
 */
package com.renvivel.ycl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.android.exoplayerfork.AspectRatioFrameLayout;
import com.google.android.exoplayerfork.util.Util;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.LiveEndActivity;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.ShareInfo;
import com.renvivel.ycl.bc.model.network.UserMessage;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.getuipush.GeTuiPushReceiver;
import com.renvivel.ycl.pages.live.AudienceAdapter;
import com.renvivel.ycl.pages.live.BottomToolbarView;
import com.renvivel.ycl.pages.live.ChatMessageBar;
import com.renvivel.ycl.pages.live.GiftPanelFragment;
import com.renvivel.ycl.pages.live.LiveChatManager;
import com.renvivel.ycl.pages.live.LiveFreeTextViewHolder;
import com.renvivel.ycl.pages.live.LivePaidTextViewHolder;
import com.renvivel.ycl.pages.live.LivePlayer;
import com.renvivel.ycl.pages.live.LiveReplayListener;
import com.renvivel.ycl.pages.live.LiveRoomInfo;
import com.renvivel.ycl.pages.live.flyingheart.FlyingHeartView;
import com.renvivel.ycl.pages.live.flyingheart.LiveFlyingHeartView;
import com.renvivel.ycl.utility.TimeTracker;
import com.renvivel.ycl.utility.dialog.DisplayUtil;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.ImageBlur;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

/**
 * Implements LiveReplayListener so the player can report load errors through onLoadError and state
 * changes through onPlayerStateChanged.
 */
public class LiveAudienceActivity extends BaseActivity implements LiveReplayListener {

    /**
     * Its visibility serves as the gift panel's open or closed state, read by toggleGiftPanel and
     * goBack.
     */
    static View giftFragmentView;
    LiveAudienceUserHolder topToolbarController;
    private LiveMenuHolder controlsController;
    private static View bottomToolbar;
    /**
     * One random key per process, passed to TimeTracker so that start and elapsed in
     * onPlayerStateChanged refer to the same timer.
     */
    private static final int sessionRandomId = new Random().nextInt();
    /**
     * Installed as the process-wide CookieHandler in onCreate; the static block limits it to
     * cookies from the original server.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private Uri mediaUri;
    private int contentType;
    private boolean muted;
    /**
     * Last state reported by the player. onPlayerStateChanged compares it only against 3 and 4
     * before overwriting it.
     */
    private int playbackState = 1;
    /**
     * Time summed over spans that start with a 4-to-3 change and end with a 3-to-4 change; reset
     * to zero once it passes 5000.
     */
    private long watchedMillis;
    private String displayName;
    private Long liveId;
    /**
     * Keeps onStop from posting a second idle task while one is pending; onResume clears it.
     */
    private boolean idleTimerScheduled;
    private View centerView;
    private static LiveAudienceActivity instance;
    private LiveFreeTextViewHolder freeTextViewHolder;
    private LivePaidTextViewHolder paidTextViewHolder;
    private CheckBox managerCheckBox;
    private FlyingHeartView flyingHeartView;
    static LivePlayer livePlayer;
    /**
     * Static, so showErrorDialog shows at most one dialog while it stays false; nothing in this
     * class sets it back to true.
     */
    static boolean shouldShowErrorDialog = true;
    /**
     * onLoadError queues a delayed network retry only while this is null, so repeated offline
     * errors share a single pending retry.
     */
    static Handler reconnectHandler;
    /**
     * Context of the most recently created instance, used as the error dialog's context.
     */
    private static Context activityContext;
    private static boolean giftPanelHidden = false;
    PopupWindow userManagePopup;
    PopupWindow userControlPopup;
    String shareUrl;
    ShareInfo.shareContext shareContext;
    ShareInfo.shareTitle shareTitle;
    UICImageView avatarImage;
    Handler messageHandler;
    ChatMessageBar chatMessageBar;
    AudienceAdapter audienceAdapter;
    ScheduledExecutorService scheduler;
    Dialog dialog;
    boolean isLeaving;
    UserInfo currentUser;
    LiveRoomInfo liveInfo;
    String shareCover;
    Runnable idleTimeoutTask;
    int retryLimit = 10;
    int retryCount = 0;
    /**
     * Created when the activity is constructed; it runs the idle timeout that onStop posts and
     * onResume and onDestroy remove.
     */
    final Handler mainHandler = new Handler();
    boolean isPaused = false;
    LiveAudienceToolbarHolder bottomToolbarController;

    static {
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the host that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Returns null until the first onCreate runs; after that it returns the player of the last
     * instance created.
     */
    public static LivePlayer getLivePlayer() {
        return livePlayer;
    }

    /**
     * The reply goes to ShareInfoCallback. Until share data arrives, shareUrl, shareContext,
     * shareTitle and shareCover may be null, and each share method has a fallback for the null
     * case.
     */
    private void loadShareInfo(String accountToken, Long mLiveId) {
        NetworkLive.getShareliveInfo(accountToken, mLiveId).done(new ShareInfoCallback(this));
    }

    /**
     * The handler is built in the constructor, so it already exists before onCreate.
     */
    public LiveAudienceActivity() {
        messageHandler = new AudienceUserMessageHandler(this);
    }

    /**
     * Shows a bottom-anchored popup with three share targets. Each click listener receives the
     * popup along with the activity. The transparent background together with outside-touchable
     * lets a touch outside the popup close it.
     */
    void showSharePopup(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.bc_dialog_shareapp, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout weChat = (LinearLayout) contentView.findViewById(R.id.share_we_chat);
        LinearLayout weFriend = (LinearLayout) contentView.findViewById(R.id.share_we_chat_friend);
        LinearLayout weibo = (LinearLayout) contentView.findViewById(R.id.share_weibo);
        weChat.setOnClickListener(new WechatShareClickListener(this, popupWindow));
        weFriend.setOnClickListener(new ShareOptionClickListener(this, popupWindow));
        weibo.setOnClickListener(new WeiboShareClickListener(this, popupWindow));
    }

    /**
     * show() runs before setContentView because an AlertDialog installs its own content when first
     * shown, which would replace a layout set earlier. The dialog field is shared with
     * showManagerDialog, so the later call replaces the reference.
     */
    final void showShareDialog(String message) {
        RelativeLayout mRealtive = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ycl_share_dialog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setContentView(mRealtive);
        TextView tv_hint = (TextView) mRealtive.findViewById(R.id.tv_hint);
        tv_hint.getPaint().setFakeBoldText(true);
        TextView tv_isAvilible = (TextView) mRealtive.findViewById(R.id.tv_isAvilible);
        tv_isAvilible.setText(message);
        mRealtive.findViewById(R.id.rl_isKnow).setOnClickListener(new DismissShareDialogClickListener(this));
    }

    /**
     * Title and text each come from the server's shareTitle and shareContext when loaded.
     * Otherwise they come from string resources, with the creator's displayName formatted into the
     * text. The URL is set only when known, and the image is always the launcher icon.
     */
    final void shareToWechat() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (shareTitle != null) {
            sp.setTitle(shareTitle.wechat);
        } else {
            sp.setTitle(getResources().getString(R.string.ycl_live_share_title));
        }
        String text = getResources().getString(R.string.ycl_live_share_text);
        if (shareContext != null) {
            sp.setText(shareContext.wechat);
        } else {
            sp.setText(String.format(text, displayName));
        }
        if (shareUrl != null) {
            sp.setUrl(shareUrl);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        sp.setImageData(bitmap);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }

    /**
     * Only a title is set here. It is shareContext.wechat when loaded, otherwise the formatted
     * resource text with displayName. The launcher icon and the URL when present are attached as
     * in shareToWechat.
     */
    final void shareToWechatMoments() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        String text = getResources().getString(R.string.ycl_live_share_text);
        if (shareContext != null) {
            sp.setTitle(shareContext.wechat);
        } else {
            sp.setTitle(String.format(text, displayName));
        }
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        sp.setImageData(bitmap);
        if (shareUrl != null) {
            sp.setUrl(shareUrl);
        }
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.share(sp);
    }

    /**
     * With share data loaded, the text is the server's weibo text followed directly by shareUrl.
     * Otherwise it is the formatted resource text. The cover image URL is attached only when
     * shareCover is set, and no share type is set here.
     */
    final void shareToWeibo() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        String text = getResources().getString(R.string.ycl_live_share_weibo_text);
        if (shareContext != null) {
            sp.setText(shareContext.weibo + shareUrl);
        } else {
            sp.setText(String.format(text, displayName));
        }
        if (shareCover != null) {
            sp.setImageUrl(shareCover);
        }
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.share(sp);
    }

    /**
     * Hands the live id, the creator id and the share fields to LiveEndActivity. shareContext
     * travels as a Serializable in the bundle, and only the wechat part of shareTitle is sent.
     * liveInfo must be non-null here. finish() closes this screen, so back from the end page does
     * not return to the stream.
     */
    final void goToLiveEndPage() {
        Bundle bundleArgs = new Bundle();
        bundleArgs.putSerializable( "sharecontext",shareContext);
        ActivityLauncher l = ActivityLauncher.from(this).setTarget(LiveEndActivity.class);
        final Intent intent = l.getIntent();
        intent.putExtra("INTENT_KEY_LIVE_ID", liveInfo.liveId);
        intent.putExtra("LiveEndActivity_INTENT_KEY_FROM_PAGE", LiveEndActivity.FromPageType.AUDIENCE.ordinal());
        intent.putExtra("INTENT_KEY_CREATOR_ID", liveInfo.creatorId);
        intent.putExtra("shareCover", shareCover);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareTitle", shareTitle != null ? shareTitle.wechat : null);
        intent.putExtras(bundleArgs);
        l.start();
        finish();
    }

    /**
     * Uses the static activityContext, so the dialog attaches to the latest created instance. The
     * confirm button runs ExitClickListener.
     */
    void showErrorDialog(int resourceId) {
        if (shouldShowErrorDialog) {
            shouldShowErrorDialog = false;
            MessageButton confirmButton = new MessageButton(Globals.getInstance().getString(R.string.ycl_dialog_confirm)
                    , new ExitClickListener(this), true, MessageButton.highlightTextColor);
            new SimpleMessageDialogBuilder(activityContext, true)
                    .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                    .setPositiveButton(confirmButton)
                    .setMessage(Globals.getInstance().getString(resourceId), MessageButton.defaultTextColor)
                    .build()
                    .show();
        }
    }

    /**
     * Reads the live id from the intent, defaulting to 0, into a local that shadows the liveId
     * field, and builds the audience adapter for that id.
     */
    private void initLiveSession() {
        Intent intent = getIntent();
        long liveId = intent.getLongExtra("INTENT_KEY_LIVE_ID", 0);
        audienceAdapter = AudienceAdapter.create(this, liveId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below depend on order. The player is created before handleIntent because
        // releaseResources and LiveMenuHolder inside it use livePlayer. liveInfo is only set by
        // handleIntent, so the cover and share lookups must come after it.
        super.onCreate(savedInstanceState);

        activityContext = this;
        setContentView(R.layout.activity_live_audience);
        ShareSDK.initSDK(this);
        displayName = getIntent().getStringExtra("INTENT_KEY_CREATOR_NAME");
        liveId = getIntent().getLongExtra("INTENT_KEY_LIVE_ID", 0);
        final LiveChatManager chatManager = LiveChatManager.getInstance();
        centerView = findViewById(R.id.center_view);
        currentUser = AccountManager.getUserInfo();

        View rootView = findViewById(R.id.root);
        rootView.setOnTouchListener(new ChatTouchListener(this));
        final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        if (scrollView != null) {
            scrollView.setOnTouchListener(new ChatAreaTouchListener(this));
        }
        final View chatArea = findViewById(R.id.chat_container);
        chatArea.setOnTouchListener(new LiveTouchListener(this));
        // Replaces the static player, so static helpers such as showBlurredFrame act on the newest
        // instance's player.
        livePlayer = LivePlayer.create(this, (AspectRatioFrameLayout) findViewById(R.id.video_frame), null, this);
        livePlayer.setDebugView(findViewById(R.id.status_view));

        // Installs the cookie manager before handleIntent starts the join and heartbeat requests.
        // The identity check avoids resetting it when another instance already installed it.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        handleIntent(getIntent());
        final ImageView backgroundBlur = (ImageView) findViewById(R.id.background_blur);
        final UICImageView backgroundClean = (UICImageView) findViewById(R.id.background_clean);
        if (backgroundBlur != null && backgroundClean != null && liveInfo != null) {
            final String textureUrl = liveInfo.coverUrl;
            if (textureUrl != null) {
                // The listener receives both views, so a change of the clean image can also update
                // the blurred background.
                backgroundClean.setImageChangeListener(new LiveAvatarLoader(this, backgroundClean, backgroundBlur));
                backgroundClean.setImageURI(Uri.parse(textureUrl));
            }
        }
        instance = this;
        // Points chat callbacks at this instance, replacing any handler left by an earlier
        // instance.
        chatManager.messageHandler = new LiveMessageHandler(this);
        String accountToken = AccountManager.getAccountToken();
        // Dereferences liveInfo without a null check, unlike the cover block above.
        Long mLiveId = liveInfo.liveId;
        loadShareInfo(accountToken, mLiveId);
    }

    /**
     * Same show-then-set-content pattern as showShareDialog. It fills in the host name, and the
     * know button dismisses the dialog through DismissDialogListener.
     */
    final void showManagerDialog(String host) {
        RelativeLayout mRealtive = (RelativeLayout) LayoutInflater.from(LiveAudienceActivity.this).inflate(R.layout.ycl_live_manager_dialog, null);
        dialog = new AlertDialog.Builder(LiveAudienceActivity.this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setContentView(mRealtive);
        final TextView hostName = (TextView) mRealtive.findViewById(R.id.host_name);
        hostName.setText(host);
        final TextView knowText = (TextView) mRealtive.findViewById(R.id.know_text);
        knowText.setOnClickListener(new DismissDialogListener(this));
    }

    private void handleIntent(Intent intent) {
        // Runs from both onCreate and onNewIntent. Each call rebuilds every holder for the room in
        // the intent. releaseResources then drops the previous session's player, scheduler and
        // chat channel before startLiveServices opens new ones.
        liveInfo = LiveRoomInfo.fromIntent(intent);
        initLiveSession();
        chatMessageBar = new ChatMessageBar(this, findViewById(R.id.chat_message_bar), liveInfo, new LivePageListener(this));
        topToolbarController = new LiveAudienceUserHolder(this,
                this, findViewById(R.id.live_top_toolbar), audienceAdapter, liveInfo,
                intent.getStringExtra("INTENT_KEY_BRAND_COVER_URL"));
        bottomToolbar = findViewById(R.id.live_bottom_toolbar);
        bottomToolbarController = new LiveAudienceToolbarHolder(this, this, bottomToolbar);
        controlsController = new LiveMenuHolder(this, findViewById(R.id.controls_root), livePlayer);
        // The free-text holder receives the bottom toolbar controller and the chat bar, so these
        // must be built first.
        freeTextViewHolder = new LiveFreeTextViewHolder(this, findViewById(R.id.chat_window), bottomToolbarController, chatMessageBar, liveInfo);
        paidTextViewHolder = new LivePaidTextViewHolder(findViewById(R.id.paid_text_container), new LiveAudienceListener(this), this);
        // Needs chatMessageBar, since it installs the purchase callback on it.
        initGiftFragment();
        releaseResources();
        startLiveServices();
        final ImageView backgroundBlur = (ImageView) findViewById(R.id.background_blur);
        final UICImageView backgroundClean = (UICImageView) findViewById(R.id.background_clean);
        if (backgroundBlur != null && backgroundClean != null && liveInfo != null) {
            final String textureUrl = liveInfo.coverUrl;
            if (textureUrl != null) {
                backgroundClean.setImageChangeListener(new AudienceAvatarLoader(this, backgroundClean, backgroundBlur));
                backgroundClean.setImageURI(Uri.parse(textureUrl));
            }
        }
    }

    /**
     * Closes any open channel before attaching the new text holders, so messages from the previous
     * room stop first. The channel is keyed by the live id as a string, so id 42 joins channel
     * "42".
     */
    private void initLiveMessaging() {
        LiveChatManager chatManager = LiveChatManager.getInstance();
        chatManager.closeChannel();
        chatManager.setShowAllMessages(true);
        chatManager.setFreeTextHolder(freeTextViewHolder);
        chatManager.setPaidTextHolder(paidTextViewHolder);
        chatManager.bindActivity(this);
        chatManager.initChannel(String.valueOf(liveInfo.liveId));
        flyingHeartView = new LiveFlyingHeartView(this);
    }

    /**
     * replace rather than add, so repeated handleIntent calls leave one gift fragment in the
     * container. The purchase listener receives that fragment instance.
     */
    private void initGiftFragment() {
        giftFragmentView = findViewById(R.id.gift_fragment);
        GiftPanelFragment fragment = new GiftPanelFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.gift_fragment, fragment)
                .commit();
        chatMessageBar.setOnPurchased(new LiveStatusListener(this, fragment));
    }

    /**
     * Visibility decides the direction. When opening, one slide-up animation runs on the panel,
     * the chat window and the paid text together. When closing, a slide-down runs on the same
     * three views. The toolbar receives false when the panel opens and true when it closes.
     */
    final void toggleGiftPanel() {
        if (giftFragmentView.getVisibility() != View.VISIBLE) {
            giftPanelHidden = false;
            Animation layoutShowAnimation = AnimationUtils.loadAnimation(this, R.anim.bc_slide_up);
            layoutShowAnimation.setAnimationListener(new ToolbarOffsetAnimationListener(this));
            giftFragmentView.startAnimation(layoutShowAnimation);
            findViewById(R.id.chat_window).startAnimation(layoutShowAnimation);
            findViewById(R.id.paid_text_container).startAnimation(layoutShowAnimation);
            giftFragmentView.setVisibility(View.VISIBLE);

            ((BottomToolbarView) bottomToolbarController).setGiftPanelOpen(false);
        } else {
            giftPanelHidden = true;

            // Forces the chat window visible before the slide-down starts on it.
            findViewById(R.id.chat_window).setVisibility(View.VISIBLE);
            Animation layoutHideAnimation = AnimationUtils.loadAnimation(this, R.anim.bc_slide_down);
            layoutHideAnimation.setAnimationListener(new ChatWindowResetAnimationListener(this));
            giftFragmentView.startAnimation(layoutHideAnimation);
            findViewById(R.id.chat_window).startAnimation(layoutHideAnimation);
            findViewById(R.id.paid_text_container).startAnimation(layoutHideAnimation);
            // INVISIBLE rather than GONE keeps the panel's layout space.
            giftFragmentView.setVisibility(View.INVISIBLE);

            ((BottomToolbarView) bottomToolbarController).setGiftPanelOpen(true);
        }
    }

    /**
     * Does nothing when the chat keyboard is not showing.
     */
    final void handleChatBarBack() {
        final boolean isChatInputActive = chatMessageBar.isKeyboardShown();
        if (isChatInputActive) {
            hideSoftKeyboard();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Releases the current stream before the intent is replaced. handleIntent then rebuilds
        // the session, and playback restarts through resumePlayback once the player reports it is
        // not prepared.
        pausePlayback();
        setIntent(intent);
        handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 on, an activity can be visible without being resumed (multi-window), so
        // playback starts here. On older levels onResume starts it instead.
        if (Util.SDK_INT > 23) {
            resumePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activities entered through a Weibo share restart the stream on every resume, matching
        // the release those screens get in onStop.
        if (AccountManager.getAccountSource() == AccountManager.AccountSource.IsWeiboShare) {
            playLiveStream();
        }
        // Coming back cancels the pending idle timeout, and clearing idleTimerScheduled lets the
        // next onStop arm a new one.
        if (idleTimeoutTask != null) {
            mainHandler.removeCallbacks(idleTimeoutTask);
        }
        // On API 24 and above onStart normally starts playback already; this still covers a player
        // that is not prepared.
        if (Util.SDK_INT <= 23 || !livePlayer.isPrepared()) {
            resumePlayback();
        }
        idleTimerScheduled = false;
    }

    @Override
    protected boolean goBack() {
        // A back press first closes an open gift panel. Only when the panel is hidden does it
        // close the chat channel and finish, opening the home screen first when the intent carried
        // jumpToMain.
        if (giftFragmentView.getVisibility() == View.VISIBLE) {
            toggleGiftPanel();
        } else{
            LiveChatManager.getInstance().closeChannel();
            if (getIntent().getBooleanExtra("jumpToMain", false)) {
                ActivityLauncher2.openHome((Context) this);
                finish();
            } else {
                finish();
            }

        }
        return true;
    }

    private void startLiveServices() {
        // releaseResources shuts the scheduler down just before this runs, so each session gets a
        // fresh single-thread pool.
        if(scheduler==null || scheduler.isShutdown())
            scheduler = Executors.newScheduledThreadPool(1);
        initLiveMessaging();
        // The heartbeat task, the join request and the top toolbar's scheduled work all use the
        // room id from liveInfo.
        startLiveTask(liveInfo.liveId);
        joinLive(liveInfo.liveId);
        topToolbarController.start(scheduler);
        // Records the room for the push receiver; onDestroy sets it back to 0.
        GeTuiPushReceiver.lastLiveId = liveInfo.liveId;
    }

    /**
     * The stream URI is the intent data. The content type comes from the
     * INTENT_KEY_CONTENT_TYPE_EXTRA extra, or is inferred when that extra is absent. prepare
     * receives true as its first argument, and the player is left unmuted.
     */
    final void playLiveStream() {
        Intent intent = getIntent();
        mediaUri = intent.getData();
        contentType = intent.getIntExtra("INTENT_KEY_CONTENT_TYPE_EXTRA",
                inferMimeType(mediaUri, intent.getStringExtra("type")));
        livePlayer.updateCaptionStyle();
        livePlayer.prepare(true, mediaUri, contentType);
        livePlayer.setMuted(false);
    }

    /**
     * Releases the player rather than pausing it, and only when it reports prepared; a later start
     * needs playLiveStream again.
     */
    final void pausePlayback() {
        if (livePlayer.isPrepared()) {
            livePlayer.release();
        }
    }

    private void releaseResources() {
        // The shutter is shown before release so the last frame is covered.
        if(livePlayer.isPrepared()) {
            livePlayer.showShutter();
        }
        pausePlayback();
        if(scheduler!=null) {
            // shutdown stops the pool from accepting new tasks, and the isShutdown check in
            // startLiveServices then creates a replacement.
            scheduler.shutdown();
        }
        LiveChatManager.getInstance().closeChannel();
    }

    /**
     * A player that is not prepared gets a full prepare, and a system notification is also
     * requested. A prepared one is only unmuted, undoing pausePlayerIfNeeded.
     */
    private void resumePlayback() {
        if (!livePlayer.isPrepared()) {
            playLiveStream();
            NetworkLive.addSystemnotify().done(new AudienceSystemNotifyCallback(this));
        } else {
            livePlayer.setMuted(false);
        }
    }

    /**
     * Mutes instead of stopping, so the stream keeps playing and can resume without re-preparing.
     */
    private void pausePlayerIfNeeded() {
        if (livePlayer.isPrepared()) {
            livePlayer.setMuted(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below the player is muted on pause. Later levels wait for onStop, since a
        // paused activity may still be visible there.
        if (Util.SDK_INT <= 23) {
            pausePlayerIfNeeded();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sessions from a Weibo share release the player entirely when stopped.
        if (AccountManager.getAccountSource() == AccountManager.AccountSource.IsWeiboShare) {
            pausePlayback();
        }
        // Arms the idle task only once per stop. It does not arm while leaving or while a task is
        // already pending.
        if (isLeaving || idleTimerScheduled) {
            // NOP
        } else {
            idleTimerScheduled = true;
            idleTimeoutTask = new LiveTimeoutRunnable(this);
            // 60000 ms: if the screen is not resumed within one minute, LiveTimeoutRunnable runs.
            mainHandler.postDelayed(idleTimeoutTask, 60000);
        }
        if (Util.SDK_INT > 23) {
            pausePlayerIfNeeded();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the idle task first so it cannot run against a destroyed activity.
        if (idleTimeoutTask != null) {
            mainHandler.removeCallbacks(idleTimeoutTask);
        }
        releaseResources();
        paidTextViewHolder.stop();
        GeTuiPushReceiver.lastLiveId = 0;
        // Marks the account as no longer in a live room, which is the state onResume and onStop
        // compare against IsWeiboShare.
        AccountManager.loginBySource(AccountManager.AccountSource.IsnoInLive);
    }

    /**
     * Passes to the controls holder, one flag per player track index 0, 1 and 2, whether that
     * index has tracks.
     */
    private void refreshTrackAvailability() {
        controlsController.setControlsVisibility(
                livePlayer.hasTracks(0),
                livePlayer.hasTracks(1),
                livePlayer.hasTracks(2)
        );
    }

    /**
     * The muted field here decides the visibility of the debug and controls panel; it does not
     * change audio.
     */
    final void toggleMute() {
        setMuted(!muted);
    }

    /**
     * The flag only toggles in debug mode, where it also refreshes the track flags. Outside debug
     * mode the panel and debug view are hidden and the flag is forced to false. For example, with
     * debug off and muted false, a toggle calls setMuted(true), which still stores false.
     */
    private void setMuted(boolean muted) {
        if (Globals.isDebugMode()) {
            refreshTrackAvailability();
            controlsController.setPanelVisibility(muted);
            livePlayer.setDebugVisible(muted);
            this.muted = muted;
        } else {
            controlsController.setPanelVisibility(false);
            livePlayer.setDebugVisible(false);
            this.muted = false;
        }
    }

    /**
     * Static so it can run without an instance. It snapshots the current video frame and rotates
     * it if needed. It blurs the frame with ImageBlur.blurBitmap(image, 0.5f, 10), sets the result
     * as the frame layout's background and hides the texture, leaving a still, blurred picture. It
     * does nothing when no player exists.
     */
    public static void showBlurredFrame() {
        LivePlayer player = LiveAudienceActivity.getLivePlayer();
        if (player != null) {
            final TextureView textureView = player.textureView;
            Bitmap image = textureView.getBitmap();
            image = rotateBitmap(player, image);
            BitmapDrawable drawable = new BitmapDrawable(ImageBlur.blurBitmap(image, 0.5f, 10));
            image.recycle();
            AspectRatioFrameLayout aspectRatioFrameLayout = player.aspectRatioLayout;
            aspectRatioFrameLayout.setBackground(drawable);
            textureView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the live texture visible again. The blurred background set by showBlurredFrame is left
     * in place under it.
     */
    public static void showPlayerView() {
        LivePlayer player = LiveAudienceActivity.getLivePlayer();
        if (player != null) {
            final TextureView textureView = player.textureView;
            textureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ROTATE_90 produces a new bitmap. With 90 degrees, a 1280x720 frame becomes 720x1280,
     * and every other rotation returns the input unchanged.
     */
    private static Bitmap rotateBitmap(LivePlayer player, Bitmap image) {
        if (player.getRotation() != LivePlayer.Rotation.ROTATE_0) {
            if (player.getRotation() == LivePlayer.Rotation.ROTATE_90) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                image = Bitmap.createBitmap(image, 0, 0,
                        image.getWidth(), image.getHeight(), matrix, true);
            }
        }
        return image;
    }

    /**
     * Without a network, it releases the player, freezes a blurred frame and queues one retry
     * message after 5000 ms, unless a retry is already pending. With a network, it posts
     * ReloadRunnable to the UI thread instead.
     */
    @Override
    public void onLoadError(int sourceId, IOException e, int type) {
        Globals.logError(e.getClass().getSimpleName() + ", onLoadError:" + type);
        if (!NetworkCommon.isNetworkConnected()) {
            if(reconnectHandler==null) {
                pausePlayback();
                LiveAudienceActivity.showBlurredFrame();
                reconnectHandler = new NetworkRetryHandler(this);
                reconnectHandler.sendEmptyMessageDelayed(0, 5000);
            }
        } else {
            runOnUiThread(new ReloadRunnable(LiveAudienceActivity.this));
        }
    }

    @Override
    public void onPlayerStateChanged(int playbackState) {
        // The timer starts on a 4-to-3 change. On the reverse change the elapsed time is added,
        // with -1 counted as zero, and the stream is prepared again. For example, two 3000 ms
        // spans bring the total to 6000, which passes 5000, so the total resets to 0 and
        // NetworkReconnectRunnable is posted to the UI thread.
        if (this.playbackState == 4 && playbackState == 3) {
            TimeTracker.getInstance().start(sessionRandomId);
        } else if (this.playbackState == 3 && playbackState == 4) {
            long elapsedMills = TimeTracker.getInstance().elapsed(sessionRandomId, TimeUnit.MILLISECONDS);
            watchedMillis += (elapsedMills == -1 ? 0 : elapsedMills);
            playLiveStream();
        }
        this.playbackState = playbackState;
        Log.i("TAG", "Time: " + watchedMillis + "---" + 5000);
        if (watchedMillis > 5000) {
            watchedMillis = 0;
            runOnUiThread(new NetworkReconnectRunnable(LiveAudienceActivity.this));
        }
    }

    /**
     * Fetches the user's card data for this room with the current account token. The callback
     * receives the user id as well, since the reply alone may not carry it.
     */
    void loadUserMessage(long userId) {
        String accountToken = AccountManager.getAccountToken();
        NetworkLive.getUserMessage(accountToken, userId, liveInfo.liveId).done(new AudienceUserMessageCallback(LiveAudienceActivity.this, userId));
    }

    /**
     * The positive slot holds the cancel button, which dismisses, and the negative slot holds the
     * confirm button, which runs ReportSuccessClickListener. message is a string resource id.
     */
    void showUserWarningDialog(long userId, int message) {
        MessageButton cancelButton = new MessageButton(Globals.getInstance().getString(R.string.ycl_dialog_cancel)
                , new DismissPopupClickListener(this), true, MessageButton.highlightTextColor);
        MessageButton confirmButton = new MessageButton(Globals.getInstance().getString(R.string.ycl_dialog_confirm)
                , new ReportSuccessClickListener(this), true, MessageButton.highlightTextColor);
        new SimpleMessageDialogBuilder(this, false)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(cancelButton)
                .setNegativeButton(confirmButton)
                .setTitle(Globals.getInstance().getString(R.string.ycl_user_warning), MessageButton.defaultTextColor)
                .setMessage(Globals.getInstance().getString(message), MessageButton.defaultTextColor)
                .build()
                .show();
    }

    /**
     * Shows the bottom menu for a user with report and exit actions. The manager entry, its
     * dividers and the manager checkbox are hidden. The mute box is shown only when shutup.visable
     * is 1, with its check state and label from shutup.status 1 or 0. visable 0 makes it
     * INVISIBLE, keeping its space. Other values of either field leave the box as the layout
     * defines it.
     */
    void showManagePopup(long userId, UserMessage userMessage) {
        View contentView = View.inflate(this, R.layout.popupwind_manage, null);
        userManagePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userManagePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        userManagePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        userManagePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        userManagePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        userManagePopup.setFocusable(true);
        userManagePopup.setTouchable(true);
        userManagePopup.setOutsideTouchable(false);
        // Anchored to the bottom edge of the buttom_view view.
        userManagePopup.showAtLocation((View) findViewById(R.id.buttom_view), Gravity.BOTTOM, 0, 0);
        View report = contentView.findViewById(R.id.report_text);
        report.setOnClickListener(new ReportConfirmClickListener(this, userId));
        View manager_button = contentView.findViewById(R.id.managers_list_text);
        manager_button.setVisibility(View.GONE);
        View view_b = contentView.findViewById(R.id.view_b);
        view_b.setVisibility(View.GONE);
        View exit = contentView.findViewById(R.id.exit_text);
        View view_a = contentView.findViewById(R.id.view_a);
        view_a.setVisibility(View.GONE);
        exit.setOnClickListener(new CloseMenuClickListener(this));
        managerCheckBox = (CheckBox) contentView.findViewById(R.id.ycl_set_manager);
        managerCheckBox.setVisibility(View.GONE);
        CheckBox ycl_btn_shutup = (CheckBox) contentView.findViewById(R.id.ycl_btn_shutup);
        if (userMessage.shutup.visable == 1) {
            ycl_btn_shutup.setVisibility(View.VISIBLE);
            if (userMessage.shutup.status == 1) {
                ycl_btn_shutup.setChecked(true);
                ycl_btn_shutup.setText(getResources().getString(R.string.ycl_prepare_live_gad_success));
            } else if (userMessage.shutup.status == 0) {
                ycl_btn_shutup.setChecked(false);
                ycl_btn_shutup.setText(getResources().getString(R.string.ycl_prepare_live_gad));
            }
            ycl_btn_shutup.setOnClickListener(new ShutUpToggleClickListener(this, ycl_btn_shutup, userId));
        } else if (userMessage.shutup.visable == 0) {
            ycl_btn_shutup.setVisibility(View.INVISIBLE);
        }
        userManagePopup.setContentView(contentView);
        userManagePopup.update();
    }

    /**
     * Builds a user card and shows it centred with the window dimmed to 0.7. The popup itself is
     * created once and reused, with only its content view replaced on each call. Its dismiss
     * listener restores the window alpha.
     */
    final void showUserControlPopup(long userId, UserMessage userMessage) {

        View contentView = View.inflate(this, R.layout.bc_dialog_camera_activity_user_control, null);
        // 设置按钮的点击事件
        final TextView nameText = (TextView) contentView.findViewById(R.id.user_name);
        final UICImageView avatarView = (UICImageView) contentView.findViewById(R.id.user_avatar);
        View closeText = contentView.findViewById(R.id.ycl_btn_popupwindos_close);
        closeText.setOnClickListener(new DismissSecondaryPopupClickListener(this));
        final ImageView sex = (ImageView) contentView.findViewById(R.id.avatar_gender);
        final ImageView icon = (ImageView) contentView.findViewById(R.id.icon_v);
        TextView followerCountText = (TextView) contentView.findViewById(R.id.user_following_count);
        TextView fansCountText = (TextView) contentView.findViewById(R.id.user_follower_count);
        TextView levelText = (TextView) contentView.findViewById(R.id.ycl_user_level);
        TextView cityText = (TextView) contentView.findViewById(R.id.ycl_user_city);
        TextView userNo = (TextView) contentView.findViewById(R.id.ycl_user_No);
        TextView pointText = (TextView) contentView.findViewById(R.id.text_Point);
        TextView outgoldText = (TextView) contentView.findViewById(R.id.ycl_out_money);
        View line = contentView.findViewById(R.id.view_line);
        CheckBox managerBox = (CheckBox) contentView.findViewById(R.id.ycl_set_manager);
        managerBox.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        CheckBox shutUpBox = (CheckBox) contentView.findViewById(R.id.ycl_btn_shutup);
        View userHome = contentView.findViewById(R.id.ycl_btn_userhome);
        userHome.setOnClickListener(new InLiveAccountClickListener(this, userId));
        // visable 1 labels the box as a manage action that opens ReportUserClickListener. visable
        // 0 labels it as a report action that opens ConfirmReportClickListener.
        if (userMessage.shutup.visable == 1) {
            shutUpBox.setVisibility(View.VISIBLE);
            shutUpBox.setText(getResources().getString(R.string.ycl_card_manage));
            shutUpBox.setOnClickListener(new ReportUserClickListener(this, userId, userMessage));
        } else if (userMessage.shutup.visable == 0) {
            shutUpBox.setVisibility(View.VISIBLE);
            shutUpBox.setText(getResources().getString(R.string.ycl_report_live));
            shutUpBox.setOnClickListener(new ConfirmReportClickListener(this, userId));
        }
        // Copies whatever drawable the avatarImage field holds at this moment instead of loading
        // the user's avatar.
        avatarView.setImageDrawable(avatarImage.getDrawable());
        final TextView follow = (TextView) contentView.findViewById(R.id.bottom_option_follow_text);
        if (userMessage.mUserInfo.gender != null && userMessage.mUserInfo.gender.equals("Male")) {
            sex.setImageResource(R.drawable.ycl_avatar_male);
        }
        if (userMessage.mUserInfo.gender != null && userMessage.mUserInfo.gender.equals("Female")) {
            sex.setImageResource(R.drawable.ycl_avatar_female);
        }
        if (levelText != null) {
            // Negative values are clamped, so a level of -1 shows as "LV.0"; points and gold below
            // are clamped the same way.
            int level = userMessage.mUserInfo.level;
            level = level > 0 ? level : 0;
            levelText.setText("LV." + level);
        }
        // The number line is filled only for a positive id and otherwise keeps its layout text.
        if (userNo != null && userMessage.mUserInfo.id > 0) {
            userNo.setText("示例号：" + userMessage.mUserInfo.id);
        }
        if (cityText != null) {
            String address = userMessage.mUserInfo.address;
            // A missing address falls back to the default location string.
            if (address == null) {
                address = getResources().getString(R.string.ycl_location_default);
            }
            cityText.setText(address);
        }
        if (nameText != null) {
            String displayName = userMessage.mUserInfo.displayName;
            nameText.setText(displayName);
        }
        if (pointText != null) {
            long point = userMessage.allpoint;
            point = point > 0 ? point : 0;
            pointText.setText("" + point);
        }
        if (outgoldText != null) {
            long outgold = userMessage.alloutgold;
            outgold = outgold > 0 ? outgold : 0;
            outgoldText.setText("" + outgold);
        }
        // Only userType "Anchor" shows the verified icon; any other type hides it.
        if (userMessage.mUserInfo != null && userMessage.mUserInfo.userType.equals("Anchor")) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ycl_avatar_checked);
        } else {
            icon.setVisibility(View.GONE);
        }
        bindFollowCounts(userId, userMessage, follow, fansCountText, followerCountText);
        // 创建PopupWindow对象，指定宽度和高度
        if (userControlPopup == null) {
            userControlPopup = new PopupWindow(this);
            userControlPopup.setBackgroundDrawable(new BitmapDrawable());
            userControlPopup.setWidth(DisplayUtil.scaleToPixels(this, TypedValue.COMPLEX_UNIT_DIP, 250.0));
            userControlPopup.setHeight(DisplayUtil.scaleToPixels(this, TypedValue.COMPLEX_UNIT_DIP, 270.0));
            userControlPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            userControlPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            userControlPopup.setFocusable(true);
            userControlPopup.setTouchable(true);
            userControlPopup.setOutsideTouchable(false);
            userControlPopup.setOnDismissListener(
                    new BackgroundAlphaResetListener(this)
            );
        }
        setWindowAlpha(0.7f);
        userControlPopup.setContentView(contentView);
        userControlPopup.showAtLocation(centerView, Gravity.CENTER, 0, 0);
        userControlPopup.update();

    }

    /**
     * Unboxes isFollowed, marks followerText as selected and switches the label between the
     * followed and follow strings.
     */
    private static void updateFollowButton(Boolean isFollowed, TextView follow, TextView followerText) {
        if (isFollowed) {
            followerText.setSelected(true);
            follow.setText(R.string.ycl_user_option_follow_select);
        } else {
            followerText.setSelected(false);
            follow.setText(R.string.ycl_user_option_follow);
        }
    }

    private void bindFollowCounts(long userId, UserMessage userMessage, TextView follow, TextView fansCountText, TextView followerCountText) {
        // Passes the follow view as both arguments, so the follow text itself carries the selected
        // state.
        updateFollowButton(userMessage.mUserInfo.isFollowed, follow, follow);
        if (fansCountText != null) {
            int followerCount = userMessage.mUserInfo.followerCount;
            followerCount = followerCount > 0 ? followerCount : 0;
            // The plural form follows the clamped count, so a count of 1 picks the singular
            // string, followed by " 1".
            fansCountText.setText(getResources().getQuantityString(R.plurals.bc_me_status_followers, followerCount) + " " + followerCount);
        }
        if (followerCountText != null) {
            int followingCount = userMessage.mUserInfo.followingCount;
            followingCount = followingCount > 0 ? followingCount : 0;
            followerCountText.setText(getResources().getQuantityString(R.plurals.bc_me_status_followings, followingCount) + " " + followingCount);
        }
        // The listener receives the fans view so a follow or unfollow can update the follower
        // count shown.
        follow.setOnClickListener(new FollowToggleClickListener(LiveAudienceActivity.this, userMessage, userId, follow, fansCountText));
    }

    /**
     * Values outside 0 to 1 are ignored. For example, 0.7 dims the window behind the card, while
     * 1.5 leaves it as it was.
     */
    public void setWindowAlpha(float alpha) {
        if ((alpha > 1) || (alpha < 0)) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * An explicit type extension wins: "m3u8" becomes ".m3u8". Without one, the URI's last path
     * segment, such as "live.flv", decides the type.
     */
    private static int inferMimeType(Uri uri, String extension) {
        return Util.inferContentType(!TextUtils.isEmpty(extension) ? "." + extension
                : uri.getLastPathSegment());
    }

    /**
     * Registers this viewer in the room; JoinLiveCallback handles the reply.
     */
    private void joinLive(long liveId) {
        String accountToken = AccountManager.getAccountToken();
        NetworkLive.joinLive(accountToken, liveId).done(new JoinLiveCallback(LiveAudienceActivity.this));
    }

    /**
     * Runs the heartbeat on BackgroundTask.TRACED_EXECUTOR rather than the default AsyncTask
     * queue. The task is returned so callers can hold a reference to it.
     */
    AsyncTask<?, ?, ?> startLiveTask(long liveId) {
        AudienceHeartBeatTask task = new AudienceHeartBeatTask(LiveAudienceActivity.this, liveId);
        task.executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
        return task;
    }

    /**
     * Stopping media releases the player through pausePlayback, so a later start has to prepare
     * the stream again.
     */
    protected void stopMedia() {
        pausePlayback();
    }

}
