/*
 * Hosts a full-screen camera preview in one of two modes, chosen by the integer "CAMERA_MODE"
 * intent extra: an audience mode where the viewer tries a room's look, and a broadcaster mode that
 * streams to a URL and runs live chat. onCreate loads the room info, builds the CameraController
 * on a GL surface view, then builds the toolbars and, for a broadcaster, the chat bar and chat
 * channel. The lifecycle and surface callbacks are passed on to the controller unless the
 * activityState sharing flag is set. onStop sets that flag through pauseLive and schedules a reset
 * after 60 seconds, and onResume cancels the reset and clears the flag. One single-thread
 * scheduler is shared by the audience adapter and the top toolbar, and it is shut down on destroy
 * or when the live ends.
 */
package com.renvivel.ycl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.LiveEndActivity;
import com.renvivel.ycl.bc.controller.activity.PrepareLiveActivity;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.UserMessage;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.camera.CameraController;
import com.renvivel.ycl.camera.PreviewLifecycle;
import com.renvivel.ycl.kernelctrl.gpuimage.camera.GPUImageCameraView;
import com.renvivel.ycl.pages.live.AudienceAdapter;
import com.renvivel.ycl.pages.live.BottomToolbarView;
import com.renvivel.ycl.pages.live.ChatMessageBar;
import com.renvivel.ycl.pages.live.LiveChatManager;
import com.renvivel.ycl.pages.live.LiveFreeTextViewHolder;
import com.renvivel.ycl.pages.live.LivePaidTextViewHolder;
import com.renvivel.ycl.pages.live.LiveRoomInfo;
import com.renvivel.ycl.pages.live.flyingheart.FlyingHeartView;
import com.renvivel.ycl.pages.live.flyingheart.LiveFlyingHeartView;
import com.renvivel.ycl.utility.LiveSession;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.ycl.utility.dialog.DisplayUtil;
import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, PreviewLifecycle {
    /**
     * Generated once when the class loads, so every instance in the process sees the same value.
     */
    public static final UUID sessionId = UUID.randomUUID();

    /**
     * Holds the sharing, idle and pending flags that the lifecycle, surface and result callbacks
     * read before touching the camera.
     */
    private final ManageState activityState = new ManageState();
    /**
     * Single worker thread handed to liveSession and topToolbar. Once it is shut down it accepts
     * no new tasks, and nothing here creates a new one.
     */
    final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private GPUImageCameraView cameraView;
    UICImageView avatarView;
    private TextView followButton;
    private View centerView;
    CameraController cameraController;
    /**
     * The default only lasts until onCreate overwrites it from the intent.
     */
    Mode currentMode = Mode.AUDIENCE;
    private UnexpectedTerminationHelper lifecycleGuard;
    /**
     * When true at onResume, the live is ended instead of resumed. onStop resets it to false.
     */
    boolean isLeaving;
    LiveRoomInfo liveInfo;
    AudienceAdapter liveSession;
    CameraToolbarViewHolder bottomToolbar;
    UserListAdapter topToolbar;
    ChatMessageBar chatBar;
    private LiveFreeTextViewHolder freeTextHolder;
    private LivePaidTextViewHolder paidTextHolder;
    private FlyingHeartView flyingHeart;
    /**
     * Static, so it is shared across instances. It is reached only through the static accessors at
     * the end of the class.
     */
    private static final AtomicBoolean liveFlag = new AtomicBoolean(false);

    final Handler uiHandler = new Handler();

    /**
     * Posted by onStop with a 60-second delay and removed by onResume when the user returns
     * without leaving.
     */
    Runnable delayedStopTask;

    /**
     * Registered in onCreate and unregistered in onDestroy, so both calls use this same instance.
     */
    public BroadcastReceiver networkReceiver = new NetworkStateReceiver(this);

    /**
     * Stays non-null after the first start, so startWorkerThread never creates a second thread.
     */
    private Thread workerThread = null;

    PopupWindow manageWindow;

    Handler messageHandler = new CameraUserMessageHandler(this);

    /**
     * Cleared by the first showAlertOnce call, which limits that alert to one per activity
     * instance.
     */
    boolean canShowDialog = true;

    private UserInfo userInfo = null;


    /**
     * Created lazily on first use and reused afterwards. Only its content view is replaced on each
     * show.
     */
    PopupWindow userControlWindow;

    CheckBox setManagerBox;

    int retryLimit = 15;

    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_camera);
        centerView = findViewById(R.id.center_view);
        // Registered before the views are built. The matching unregister happens in onDestroy.
        NetworkCommon.registerNetworkChange(this, this.networkReceiver);

        // A new instance has no guard yet. The check only matters if onCreate runs again on the
        // same object.
        if (lifecycleGuard != null) {
            lifecycleGuard.clear();
        }

        // The guard is cleared in onPause when finishing, in finish, in onPreviewPause and in
        // onDestroy.
        lifecycleGuard = new UnexpectedTerminationHelper(new PreviewRefreshRunnable(this));

        // Maps the extra by ordinal. For example, 1 gives BROADCASTER, and a missing extra gives
        // AUDIENCE (ordinal 0). A value outside 0..1 throws ArrayIndexOutOfBoundsException.
        currentMode = Mode.values()[getIntent().getIntExtra("CAMERA_MODE", Mode.AUDIENCE.ordinal())];

        // Order matters. setupCamera reads liveInfo in audience mode, initLiveViews needs liveInfo
        // for the chat channel and toolbars, and applyMode reads the topToolbar that initLiveViews
        // creates.
        loadLiveInfo(getIntent());
        setupCamera(currentMode);
        initLiveViews(getIntent());

        applyMode(currentMode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While sharing (set by pauseLive in onStop or openPrepareLive), the controller is not
        // restarted. resumeLive in onResume clears the flag again.
        if (!activityState.isSharing()) {
            cameraController.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the 60-second ResetRunnable from onStop when the user comes back in time.
        if (!isLeaving && delayedStopTask != null) {
            uiHandler.removeCallbacks(delayedStopTask);
        }
        if (isLeaving) {
            endLiveSession();
        } else {
            List<String> neededPermissions = new ArrayList<String>();
            if (SharedPrefs.shouldRequestLocation()) {
                neededPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
            }

            // The benchmark check runs first. If it launches GpuBenchmarkActivity, the camera
            // resume is skipped until result 999 arrives. The controller also resumes only when
            // activityState reports idle.
            if (!launchGpuBenchmarkIfNeeded() && activityState.isIdle()) {
                cameraController.onResume();
            }
            // Runs after the camera resume, so the RESUME chat message goes out only once the
            // preview is back.
            resumeLive();
        }
    }

    @Override
    protected void onPause() {
        // The guard is cleared only when the activity is really finishing, not on an ordinary
        // pause.
        if (isFinishing()) {
            lifecycleGuard.clear();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Skipped when already sharing (for example, after openPrepareLive), so LEAVE is not sent
        // twice. Otherwise the live is paused and a reset is scheduled 60,000 ms, that is 60
        // seconds, later.
        if (!activityState.isSharing()) {
            isLeaving = false;
            pauseLive();
            delayedStopTask = new ResetRunnable(this);
            uiHandler.postDelayed(delayedStopTask, 60000L);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleGuard.clear();
        // The surface callback is removed before the controller is destroyed and set to null, so a
        // late surfaceDestroyed cannot reach a null controller.
        cameraView.getHolder().removeCallback(this);
        cameraController.onDestroy();
        cameraController = null;
        // Only broadcaster mode opened a chat channel and built paidTextHolder in initLiveViews.
        if (currentMode == Mode.BROADCASTER) {
            LiveChatManager.getInstance().closeChannel();
            paidTextHolder.stop();
        }
        NetworkCommon.unregisterNetworkChange(this, this.networkReceiver);
        // releaseResources may already have shut the scheduler down, hence the check.
        if (!scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The camera controller handles key-up first. The base class sees the event only when the
        // controller does not consume it.
        if (cameraController.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected boolean goBack() {
        // The audience leaves at once through onPreviewPause, while a broadcaster must confirm in
        // a dialog. Returning true in every case stops the base class's default back handling.
        switch (currentMode) {
            case AUDIENCE:
                onPreviewPause();
                break;

            case BROADCASTER:
                showCloseBroadcastDialog();
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.pf.common.utility.Log.debug("CameraActivity", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the GPU benchmark launched by launchGpuBenchmarkIfNeeded. Any result other
            // than RESULT_OK closes the activity.
            case 999:
                if (resultCode == Activity.RESULT_OK) {
                    activityState.setPending(false);
                } else {
                    onPreviewPause();
                }
                break;
            // Result of PrepareLiveActivity from openPrepareLive. On RESULT_OK the returned extras
            // replace the current ones, and then the room info, top toolbar and its scheduled
            // updates are rebuilt from them.
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    updateIntentExtras(data);
                    loadLiveInfo(data);
                    initTopToolbar(data);
                    startTopToolbarUpdates();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        com.pf.common.utility.Log.error("CameraActivity", "surfaceCreated");
        View decorView = getWindow().getDecorView();
        // Adds the navigation bar to the decor height. For example, a 1080x1920 decor with a 144
        // px bar gives a 1080x2064 surface. With no bar, the height stays unchanged.
        surfaceHolder.setFixedSize(decorView.getWidth(), decorView.getHeight() + getNavigationBarHeight());

        // While sharing, surface creation is not passed on, so the camera stays off.
        if (!activityState.isSharing()) {
            cameraController.surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        com.pf.common.utility.Log.error("CameraActivity", "surfaceChanged");
        // Forwarded in every state, unlike creation and destruction.
        cameraController.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        com.pf.common.utility.Log.error("CameraActivity", "surfaceDestroyed");
        // When sharing, the controller keeps its resources and only hides the preview.
        if (!activityState.isSharing()) {
            cameraController.surfaceDestroyed(holder);
        } else {
            cameraController.setPreviewVisible(false);
        }
    }

    @Override
    public void finish() {
        // Clears the guard on every finish path, including ones that bypass onPreviewPause.
        lifecycleGuard.clear();
        super.finish();
    }

    @Override
    public void onPreviewPause() {
        // Called by goBack in audience mode and by a failed benchmark result.
        lifecycleGuard.clear();
        finish();
    }

    @Override
    public void onPreviewResume() {
        // Marks the live active, starts the status thread once, starts top-toolbar updates on the
        // scheduler and requests system notifications.
        Log.e("CameraActivity", "onLiveStart: 心跳开始");
        // On the air: the main screen offers to resume or stop this live until it stops.
        LiveSession.liveActive = true;
        startWorkerThread();
        startTopToolbarUpdates();
        NetworkLive.addSystemnotify().done(new CameraSystemNotifyCallback(this));
    }

    // Shows the alert only the first time it is requested.
    final void showAlertOnce(int messageId) {
        // The flag is cleared before the dialog is built, so a second call made while the dialog
        // is open does nothing.
        if (canShowDialog) {
            canShowDialog = false;
            MessageButton confirm = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_confirm), new ModeOnClickListener(this), true, MessageButton.highlightTextColor);
            SimpleMessageDialog alertDialog = new SimpleMessageDialogBuilder(this, true)
                    .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                    .setPositiveButton(confirm)
                    .setMessage(Globals.getAppContext().getString(messageId), MessageButton.defaultTextColor)
                    .build();

            alertDialog.show();
        }
    }

    private void startWorkerThread() {
        // A guard so that repeated onPreviewResume calls start at most one thread.
        if (workerThread == null) {
            workerThread = new Thread(new LiveStatusRunnable(this));
            workerThread.start();
        }
    }

    final void loadUserMessage(long userId) {
        // Needs liveInfo to be loaded. The response goes to CameraUserMessageCallback together
        // with the requested user id.
        NetworkLive.getUserMessage(AccountManager.getAccountToken(), userId, liveInfo.liveId).done(new CameraUserMessageCallback(this, userId));
    }

    /**
     * removeMessgType is a string resource id used as the dialog message.
     */
    final void showManageDialog(long tListening, int removeMessgType, ManageMode mode) {
        // The button stored as "confirm" shows the cancel text and does nothing. The one stored as
        // "close" shows the confirm text and runs ManageClickListener with the mode and user id.
        MessageButton confirm = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_cancel), new NoopClickListener(this), true, MessageButton.highlightTextColor);
        MessageButton close = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_confirm), new ManageClickListener(this, mode, tListening), true, MessageButton.highlightTextColor);
        SimpleMessageDialog manageDialog = new SimpleMessageDialogBuilder(this, false)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(confirm)
                .setNegativeButton(close)
                .setTitle(Globals.getAppContext().getString(R.string.ycl_user_warning), MessageButton.defaultTextColor)
                .setMessage(Globals.getAppContext().getString(removeMessgType), MessageButton.defaultTextColor)
                .build();

        manageDialog.show();
    }

    final void showManageWindow(long tListening, UserMessage tMesg) {
        // 一个自定义的布局，作为显示的内容
        View view = View.inflate(this, R.layout.popupwind_manage, null);
        // Full width with wrapped height, anchored to the bottom of buttom_view.
        manageWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        manageWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // A background drawable is set together with outside-touchable and focusable, so a tap
        // outside the window dismisses it.
        manageWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        manageWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        manageWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        manageWindow.setFocusable(true);
        manageWindow.setTouchable(true);
        manageWindow.setOutsideTouchable(true);
        manageWindow.showAtLocation((View) findViewById(R.id.buttom_view), Gravity.BOTTOM, 0, 0);

        View reportText = view.findViewById(R.id.report_text);
        reportText.setOnClickListener(new ReportClickListener(this, tListening));

        View setManagerText = view.findViewById(R.id.managers_list_text);
        setManagerText.setOnClickListener(new ManagerListClickListener(this));

        View exitText = view.findViewById(R.id.exit_text);
        exitText.setOnClickListener(new DismissClickListener(this));
        setManagerBox = (CheckBox) view.findViewById(R.id.ycl_set_manager);
        CheckBox bannotecheck = (CheckBox) view.findViewById(R.id.ycl_btn_shutup);
        // visable 1 shows the mute box, with status 1 checked and 0 unchecked. Any other status
        // leaves the layout's default state. visable 0 hides the box but keeps its space.
        if (tMesg.shutup.visable == 1) {
            bannotecheck.setVisibility(View.VISIBLE);
            if (tMesg.shutup.status == 1) {
                bannotecheck.setChecked(true);
                bannotecheck.setText(getResources().getString(R.string.ycl_prepare_live_gad_success));
            } else if (tMesg.shutup.status == 0) {
                bannotecheck.setChecked(false);
                bannotecheck.setText(getResources().getString(R.string.ycl_prepare_live_gad));
            }
            bannotecheck.setOnClickListener(new GadToggleClickListener(this, bannotecheck, tListening));
        } else if (tMesg.shutup.visable == 0) {
            bannotecheck.setVisibility(View.INVISIBLE);
        }

        // The same rules apply as for the mute box, except that a hidden manager box is GONE and
        // takes no space.
        if (tMesg.mgr.visable == 1) {
            setManagerBox.setVisibility(View.VISIBLE);
            if (tMesg.mgr.status == 1) {
                setManagerBox.setChecked(true);
                setManagerBox.setText(getResources().getString(R.string.ycl_home_cancel_manager));
            } else if (tMesg.mgr.status == 0) {
                setManagerBox.setChecked(false);
                setManagerBox.setText(getResources().getString(R.string.ycl_home_set_manager));
            }
            setManagerBox.setOnClickListener(new ManagerToggleClickListener(this, tListening));
        } else if (tMesg.mgr.visable == 0) {
            setManagerBox.setVisibility(View.GONE);
        }
        // The window is already showing with this view, and update applies the changes made after
        // showAtLocation.
        manageWindow.setContentView(view);
        manageWindow.update();
    }


    /**
     * Passed to ManageClickListener to pick the action that confirming showManageDialog performs.
     */
    public enum ManageMode {
        REPORT, CANCELMANAGER
    }


    final void showUserControlWindow(long tListening, UserMessage tMesg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mAlertDialogLayout = inflater.inflate(R.layout.bc_dialog_camera_activity_user_control, null);

        TextView userNameView = (TextView) mAlertDialogLayout.findViewById(R.id.user_name);
        UICImageView userAvatarView = (UICImageView) mAlertDialogLayout.findViewById(R.id.user_avatar);
        View closeButton = mAlertDialogLayout.findViewById(R.id.ycl_btn_popupwindos_close);
        closeButton.setOnClickListener(new CameraDismissListener(this));
        ImageView genderView = (ImageView) mAlertDialogLayout.findViewById(R.id.avatar_gender);
        ImageView ivVerifiedView = (ImageView) mAlertDialogLayout.findViewById(R.id.icon_v);
        TextView followingCountView = (TextView) mAlertDialogLayout.findViewById(R.id.user_following_count);
        TextView followerCountView = (TextView) mAlertDialogLayout.findViewById(R.id.user_follower_count);
        TextView mCity = (TextView) mAlertDialogLayout.findViewById(R.id.ycl_user_city);
        TextView mUserNo = (TextView) mAlertDialogLayout.findViewById(R.id.ycl_user_No);
        TextView mUserPoint = (TextView) mAlertDialogLayout.findViewById(R.id.text_Point);
        TextView mUserOutMoney = (TextView) mAlertDialogLayout.findViewById(R.id.ycl_out_money);
        TextView mUserlv = (TextView) mAlertDialogLayout.findViewById(R.id.ycl_user_level);

        CheckBox manageractrunbox = (CheckBox) mAlertDialogLayout.findViewById(R.id.ycl_set_manager);
        // In this card the manager box is hidden, and the mute box is relabelled as an entry that
        // opens the manage options for the user.
        manageractrunbox.setVisibility(View.GONE);
        CheckBox bannotecheck = (CheckBox) mAlertDialogLayout.findViewById(R.id.ycl_btn_shutup);
        bannotecheck.setText(R.string.ycl_card_manage);
        bannotecheck.setOnClickListener(new CameraMessageClickListener(this, tListening, tMesg));

        mAlertDialogLayout.findViewById(R.id.ycl_btn_userhome).setOnClickListener(new LiveOptionsClickListener(this, tListening));
        // Reuses whatever drawable avatarView currently holds instead of loading the listed user's
        // avatar.
        userAvatarView.setImageDrawable(avatarView.getDrawable());

        followButton = (TextView) mAlertDialogLayout.findViewById(R.id.bottom_option_follow_text);
        // Gender values other than "Male" or "Female", or null, leave the layout's default image.
        if (tMesg.mUserInfo.gender != null && tMesg.mUserInfo.gender.equals("Male")) {
            genderView.setImageResource(R.drawable.ycl_avatar_male);
        }

        if (tMesg.mUserInfo.gender != null && tMesg.mUserInfo.gender.equals("Female")) {
            genderView.setImageResource(R.drawable.ycl_avatar_female);
        }
        if (mUserlv != null) {
            // Negative levels are clamped to zero. For example, -3 shows "LV.0" and 12 shows
            // "LV.12".
            long blv = tMesg.mUserInfo.level.intValue() > 0 ? tMesg.mUserInfo.level.intValue() : 0;
            mUserlv.setText("LV." + blv);
        }
        // The user number is written only for a positive id. Otherwise the layout's text remains.
        if (mUserNo != null && tMesg.mUserInfo.id > 0) {
            mUserNo.setText("星光号：" + tMesg.mUserInfo.id);
        }

        if (mCity != null) {
            // Falls back to the default location string when no address is set.
            String address = tMesg.mUserInfo.address != null ? tMesg.mUserInfo.address : getResources().getString(R.string.ycl_location_default);
            mCity.setText(address);
        }

        if (userNameView != null) {
            userNameView.setText(tMesg.mUserInfo.displayName);
        }

        if (mUserPoint != null) {
            // Negative totals are shown as 0, and positive ones as is. For example, 250 shows
            // "250".
            long point = tMesg.allpoint > 0 ? tMesg.allpoint : 0;
            mUserPoint.setText(point + "");
        }
        if (mUserOutMoney != null) {
            long point = tMesg.alloutgold > 0 ? tMesg.alloutgold : 0;
            mUserOutMoney.setText(point + "");
        }


        bindFollowCounts(tListening, tMesg, followButton, followerCountView, followingCountView);


        // Shows the verified icon only when userType equals "Anchor".
        if (tMesg.mUserInfo != null && tMesg.mUserInfo.userType.equals("Anchor")) {
            ivVerifiedView.setVisibility(View.VISIBLE);
            ivVerifiedView.setImageResource(R.drawable.ycl_avatar_checked);
        } else {
            ivVerifiedView.setVisibility(View.GONE);
        }

        // 创建弹窗
        if (userControlWindow == null) {
            userControlWindow = new PopupWindow(this);

            userControlWindow.setBackgroundDrawable(new BitmapDrawable());
            userControlWindow.setWidth(DisplayUtil.scaleToPixels(this, 1, 250.0));
            userControlWindow.setHeight(DisplayUtil.scaleToPixels(this, 1, 270.0));

            userControlWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            userControlWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            userControlWindow.setFocusable(true);

            // 设置setTouchable是否可以相应
            userControlWindow.setTouchable(true);

            // Outside taps do not dismiss this card. It closes through its close button.
            userControlWindow.setOutsideTouchable(false);

            userControlWindow.setOnDismissListener(new WindowAlphaResetListener(this));
        }

        // 设置显示位置 弹窗依附的view，附着在parent的什么位置，以及距离parentd的xy坐标
        setWindowAlpha(0.7f);
        userControlWindow.setContentView(mAlertDialogLayout);

        userControlWindow.showAtLocation(centerView, Gravity.CENTER, 0, 0);
        userControlWindow.update();

    }

    private static void updateFollowButton(Boolean isFollowing, TextView followBtn, TextView followerCountView) {
        // isFollowing is a Boolean and is unboxed here. Selection and text follow the follow
        // state.
        if (isFollowing) {
            followerCountView.setSelected(true);
            followBtn.setText(R.string.ycl_user_option_follow_select);
        } else {
            followerCountView.setSelected(false);
            followBtn.setText(R.string.ycl_user_option_follow);
        }
    }

    /**
     * Counts are clamped at zero. For example, followerCount 5 renders the plural label followed
     * by " 5". The click listener gets the button and count view so it can update them after a
     * toggle.
     */
    private void bindFollowCounts(long tListening, UserMessage instance, TextView followButton, TextView followerCountView, TextView followingCountView) {
        // Bind follow info
        updateFollowButton(instance.mUserInfo.isFollowed, followButton, followButton);
        if (followerCountView != null) {
            int followerCount = instance.mUserInfo.followerCount > 0 ? instance.mUserInfo.followerCount : 0;
            followerCountView.setText(getResources().getQuantityString(R.plurals.bc_me_status_followers, followerCount) + " " + followerCount);
        }
        if (followingCountView != null) {
            int followingCount = instance.mUserInfo.followingCount > 0 ? instance.mUserInfo.followingCount : 0;
            followingCountView.setText(getResources().getQuantityString(R.plurals.bc_me_status_followings, followingCount) + " " + followingCount);
        }

        followButton.setOnClickListener(new FollowToggleListener(this, instance, tListening, followButton, followerCountView));

    }


    //背景半透明
    public void setWindowAlpha(float alpha) {
        // Values outside 0..1 are ignored. For example, 0.7 is applied and 1.5 is dropped.
        if (alpha > 1 || alpha < 0)
            return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    final void openPrepareLive() {
        // Pausing first sets the sharing flag, so the onStop that follows skips its own pause and
        // the 60-second reset.
        pauseLive();
        ActivityLauncher launcher = ActivityLauncher.from(this).setTarget(PrepareLiveActivity.class);
        // Copies all current extras, exposes the title as "LiveRoomName", and forwards the brand
        // and live ids with 0 as the default.
        launcher.getIntent()
                .putExtras(getIntent())
                .putExtra("LiveRoomName", getIntent().getStringExtra("INTENT_KEY_TITLE"))
                .putExtra("INTENT_KEY_BRAND_ID", getIntent().getLongExtra("INTENT_KEY_BRAND_ID", 0L))
                .putExtra("INTENT_KEY_LIVE_ID", getIntent().getLongExtra("INTENT_KEY_LIVE_ID", 0L));
        launcher.startForResult(this, 1000);
    }

    final AsyncTask<?, ?, ?> startStatusTask() {
        // The broadcast stops here. Returns null when status is skipped, so callers must allow a
        // null task.
        LiveSession.liveActive = false;
        // When LiveSession.skipStatus is set, the task is not started.
        if (LiveSession.skipStatus) {
            return null;
        } else {
            return new StopLiveTask(this).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
        }
    }

    final void showCloseBroadcastDialog() {
        // The cancel-text button has no listener and just closes. The confirm-text button runs
        // ModeOffClickListener.
        MessageButton confirm = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_cancel), null, true, MessageButton.highlightTextColor);
        MessageButton close = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_confirm), new ModeOffClickListener(this), true, MessageButton.highlightTextColor);
        SimpleMessageDialog showCloseBroadcastDialog = new SimpleMessageDialogBuilder(this, false)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(confirm)
                .setNegativeButton(close)
                .setMessage(Globals.getAppContext().getString(R.string.ycl_dialog_close_broadcast), MessageButton.defaultTextColor)
                .build();

        showCloseBroadcastDialog.show();
    }

    final void endLiveSession() {
        // Releases with the status task enabled, then opens the end page, which finishes this
        // activity.
        releaseResources(false);
        openLiveEnd();
    }

    private void releaseResources(boolean dismissTask) {
        // Passing true skips the status task. The shown caller passes false.
        if (!dismissTask) {
            startStatusTask();
        }
        // After onDestroy the controller is null, so this step is skipped. The chat channel is
        // still closed.
        if (scheduler != null && cameraController != null) {
            scheduler.shutdown();
            cameraController.stopCamera();
        }
        LiveChatManager.getInstance().closeChannel();
    }

    final void openLiveEnd() {
        // Forwards the live id (default 0) and marks the end page as opened from a broadcaster,
        // then finishes this activity.
        ActivityLauncher launcher = ActivityLauncher.from(this).setTarget(LiveEndActivity.class);
        launcher.getIntent()
                .putExtra("INTENT_KEY_LIVE_ID", getIntent().getLongExtra("INTENT_KEY_LIVE_ID", 0L))
                .putExtra("LiveEndActivity_INTENT_KEY_FROM_PAGE", LiveEndActivity.FromPageType.BROADCASTER.ordinal());
        launcher.start();
        finish();
    }

    final void leaveLiveRoom() {
        // Opens the home screen, then finishes this activity.
        ActivityLauncher2.openHome(this);
        finish();
    }

    public enum Mode {
        AUDIENCE, BROADCASTER
    }

    final AsyncTask<?, ?, ?> startUserTask(long id) {
        // Starts the heartbeat task for the given id on the traced background executor.
        return new CameraHeartBeatTask(this, id).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }


    private void startTopToolbarUpdates() {
        // Called from onPreviewResume and after result 1000. It relies on the scheduler not being
        // shut down.
        topToolbar.start(scheduler);
    }

    private void setupCamera(Mode mode) {
        cameraView = (GPUImageCameraView) findViewById(R.id.cameraGLSurfaceView);

        // Registers this activity for the surface callbacks that forward to the controller.
        cameraView.getHolder().addCallback(this);

        // A broadcaster is active with filters off and streams to the URL in the intent data, so
        // getData must not be null. The audience applies the room's look and uses the room stream
        // URL when one is present.
        boolean isBroadcaster = mode == Mode.BROADCASTER;
        cameraController = new CameraController(this, getWindow().getDecorView(), cameraView, this, isBroadcaster);

        cameraController.initialize();

        cameraController.setActive(isBroadcaster);

        if (isBroadcaster) {
            cameraController.setFilterEnabled(false);

            Uri data = getIntent().getData();
            String tmp = data.toString();
            cameraController.setStreamUrl(tmp);
            cameraController.setRecordingCallback(new VideoRecordErrorListener(this));
        } else {
            // The audience tries the room's look on their own face.
            cameraController.applyTemplate(liveInfo.lookId);
            if (liveInfo != null && !TextUtils.isEmpty(liveInfo.streamUrl)) {
                cameraController.setStreamUrl(liveInfo.streamUrl);
            } else {
                cameraController.setFilterEnabled(false);
            }
        }
    }

    private void initLiveViews(Intent intent) {
        // liveSession is created first because initTopToolbar passes it to the toolbar.
        ActivityLauncher2.logIntent(intent);
        initLiveSession();
        initTopToolbar(intent);
        bottomToolbar = new CameraToolbarViewHolder(this, this, findViewById(R.id.live_bottom_toolbar));
        switch (currentMode) {
            case AUDIENCE:
                setTopBarTitle(R.string.ycl_try_look_title);
                break;
            // chatBar is built before freeTextHolder, which takes it, and both holders are built
            // before initFreeTextFeature registers them with the chat manager.
            case BROADCASTER:
                initChatBar();
                freeTextHolder = new LiveFreeTextViewHolder(this, findViewById(R.id.chat_window), bottomToolbar, chatBar, liveInfo);
                paidTextHolder = new LivePaidTextViewHolder(findViewById(R.id.paid_text_container), new LiveSelectedListener(this), this);
                initFreeTextFeature();
                initTouchListeners();
                hideChatFragment();
                break;
            default:
                break;
        }
    }

    private void hideChatFragment() {
        // Hides the top bar fragment in broadcaster mode.
        getFragmentManager().beginTransaction().hide(getTopBarFragment()).commit();
    }

    private void loadLiveInfo(Intent intent) {
        liveInfo = LiveRoomInfo.fromIntent(intent);
    }

    private void initTopToolbar(Intent intent) {
        topToolbar = new UserListAdapter(this, this, findViewById(R.id.live_top_toolbar), liveSession, liveInfo, intent.getStringExtra("INTENT_KEY_BRAND_COVER_URL"));
    }

    private void initLiveSession() {
        // Uses live id 0 when the intent has none.
        liveSession = AudienceAdapter.create(this, getIntent().getLongExtra("INTENT_KEY_LIVE_ID", 0L));
        liveSession.setExecutor(scheduler);
    }

    private void initChatBar() {
        chatBar = new ChatMessageBar(this, findViewById(R.id.chat_message_bar), liveInfo, new PanelVisibilityListener(this));
        chatBar.setAction(new PanelCloseListener(this));
    }

    private void initFreeTextFeature() {
        LiveChatManager chatManager = LiveChatManager.getInstance();
        // Closes any earlier channel before reconfiguring. The two filtered texts are the same
        // strings that SystemMessageSender sends, and the channel is named by the live id.
        chatManager.closeChannel();
        List<String> filters = new ArrayList<>();
        filters.add(getResources().getString(R.string.ycl_anchor_leave_temporary));
        filters.add(getResources().getString(R.string.ycl_anchor_resume));
        chatManager.setKeywordFilter(filters, false);
        chatManager.setFreeTextHolder(freeTextHolder);
        chatManager.setPaidTextHolder(paidTextHolder);
        chatManager.bindActivity(this);
        chatManager.initChannel(String.valueOf(liveInfo.liveId));
        flyingHeart = new LiveFlyingHeartView(this);
    }

    private void initTouchListeners() {
        findViewById(R.id.scroll_view).setOnTouchListener(new ConsumeTouchListener(this));
        findViewById(R.id.chat_container).setOnTouchListener(new PassThroughTouchListener(this));
    }

    final void onChatUpdate() {
        // Hides the keyboard only when the chat bar reports it as shown.
        if (chatBar.isKeyboardShown()) {
            hideSoftKeyboard();
        }
    }

    private void applyMode(Mode mode) {
        // Only audience mode changes the toolbar. A broadcaster keeps its default.
        if (mode == Mode.AUDIENCE) {
            ((BottomToolbarView) topToolbar).setBroadcasterMode(false);
        }
    }

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's navigation bar dimension. It returns 0 when the resource is
        // missing or the device has both hardware keys.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && hasNavigationBar()) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    // A device lacking a hardware back or home key shows an on-screen navigation bar.
    private static boolean hasNavigationBar() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        // Missing either key counts as having an on-screen bar. For example, back present and home
        // absent gives true.
        return !hasBackKey || !hasHomeKey;
    }

    /**
     * Each text is resolved once, when the enum initialises, from the application context.
     */
    enum SystemMessageSender {
        LEAVE(Globals.getAppContext().getString(R.string.ycl_anchor_leave_temporary)),
        RESUME(Globals.getAppContext().getString(R.string.ycl_anchor_resume));

        private final String msg;

        SystemMessageSender(String msg) {
            this.msg = msg;
        }

        /**
         * Only a broadcaster sends the text to the chat channel. In audience mode it does nothing.
         */
        public final void send(Mode mode) {
            if (mode == Mode.BROADCASTER) {
                LiveChatManager.getInstance().sendTextMessage(msg);
            }
        }
    }

    final void pauseLive() {
        // The flag is set before LEAVE is sent. resumeLive then sends RESUME only if this pause
        // happened, so a first resume sends nothing.
        activityState.setSharing(true);
        SystemMessageSender.LEAVE.send(currentMode);
    }

    private void resumeLive() {
        if (activityState.isSharing()) {
            SystemMessageSender.RESUME.send(currentMode);
        }
        activityState.setSharing(false);
    }

    private boolean launchGpuBenchmarkIfNeeded() {
        // With no stored benchmark result, it launches the benchmark with request 999 and returns
        // true, and onResume then skips the camera resume.
        if (!SharedPrefs.hasGpuBenchmarkResult()) {
            ActivityLauncher.from(this).setTarget(GpuBenchmarkActivity.class)
                    .startForResult(this, 999);
            return true;
        }
        return false;
    }

    public static boolean isLiveFlagSet() {
        return liveFlag.get();
    }

    public static void setLiveFlag(boolean val) {
        liveFlag.set(val);
    }

    /**
     * Atomic test-and-set. It returns false, and changes nothing, when the current value differs
     * from expect.
     */
    public static boolean compareAndSetLiveFlag(boolean expect, boolean update) {
        return liveFlag.compareAndSet(expect, update);
    }

    private void updateIntentExtras(Intent intent) {
        // Replaces all extras of this activity's intent with the returned ones, so later getIntent
        // reads see the new values.
        getIntent().replaceExtras(intent);
    }

}
