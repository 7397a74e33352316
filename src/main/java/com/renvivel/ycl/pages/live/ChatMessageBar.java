/*
 * Chat input bar for a live room that sends free messages directly and paid messages after two
 * server steps. A paid send fetches the gold balance with FetchStatisticTask, then buys a bullet
 * with BuyBulletTask if at least 1 gold is left. Each task completes a SettableFuture whose
 * callback is wrapped in a guard built from the current activity's liveness, and that callback
 * calls back into the bar's dialog and send methods. A static weak reference to the newest bar
 * lets refreshGadStatus apply the room's mute status to it. Keyboard show and hide events toggle
 * the bar and notify a ViewStateListener.
 */
package com.renvivel.ycl.pages.live;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.wxapi.WXPayEntryActivity;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.ActivityCallbacks;
import widgets.dialogs.AlertDialogBuilder;

import java.lang.ref.WeakReference;

public class ChatMessageBar extends MessageBar {
    /**
     * The weak reference keeps the bar from holding the activity alive.
     */
    private final WeakReference<Context> contextRef;
    /**
     * The room used by refreshGadStatus and BuyBulletTask.
     */
    final LiveRoomInfo liveRoom;
    /**
     * The last constructed bar, which refreshGadStatus updates; weak like contextRef.
     */
    private static WeakReference<ChatMessageBar> latestBar;
    private final ViewStateListener viewListener;
    /**
     * Defaults are the NONE no-ops, so the callbacks can run before setAction or setOnPurchased is
     * called.
     */
    ChatBarAction action = ChatBarAction.NONE;
    ChatBarListener onPurchased = ChatBarListener.NONE;

    public ChatMessageBar(Context context, View messageBar, LiveRoomInfo room, ViewStateListener viewListener) {
        super(messageBar);

        contextRef = new WeakReference<>(context);
        liveRoom = room;
        // Every new bar replaces the previous one as the target of refreshGadStatus.
        latestBar = new WeakReference<>(this);
        this.viewListener = viewListener;

        // Runs last because refreshGadStatus reads latestBar and liveRoom, both assigned above.
        refreshGadStatus();
    }

    /**
     * Static so it can be called without a bar instance. It quietly does nothing until a bar with
     * a room exists, because GadStatusCallback writes to that bar's views.
     */
    public static void refreshGadStatus() {
        ChatMessageBar bar = latestBar == null ? null : latestBar.get();
        if(bar == null || bar.liveRoom == null) return;
        NetworkLive.checkUsergadStatus(AccountManager.getAccountToken(), AccountManager.getUserId(), bar.liveRoom.roomId, NetworkLive.USER_GAD.ISSHUTUP).done(new GadStatusCallback(bar));
    }


    @Override
    protected void onSendClick() {
        final String msg = getText();
        // Empty text skips sending, clearing and the mention handling.
        if (!msg.isEmpty()) {
            sendMessage(msg);

            final EditText inputView = (EditText) getEditView();
            final String receiverName = (String) inputView.getTag();
            clearText();

            // If the sent text addressed the receiver, for example "@abc hi" contains "@abc ", the
            // input is refilled with "@abc " and the caret is set at index 5, its end, leaving the
            // mention ready for the next message. Otherwise promptLogin runs.
            final String mentionWords = "@" + receiverName + " ";
            if (msg.contains(mentionWords)) {
                inputView.setText(mentionWords);
                inputView.setSelection(mentionWords.length());
            } else {
                promptLogin();
            }
        }
    }

    @Override
    protected void onKeyboardShown() {
        // The flag makes repeated keyboard-shown events act once; the bar is shown, focused and
        // announced only if it was not already visible.
        if (!keyboardShown) {
            keyboardShown = true;
            if (!isVisible()) {
                setVisibility(View.VISIBLE);
                focusInput();
                viewListener.onShow();
            }
        }
    }

    @Override
    protected void onKeyboardHidden() {
        if (keyboardShown) {
            keyboardShown = false;
            // INVISIBLE hides the bar but keeps its layout space.
            setVisibility(View.INVISIBLE);
            viewListener.onHide();
        }
    }

    public void setAction(ChatBarAction action) {
        this.action = action;
    }

    public void setOnPurchased(ChatBarListener onPurchased) {
        this.onPurchased = onPurchased;
    }

    private void sendMessage(String msg) {
        // When isTypeSelected() is true the text is a paid bullet and goes through the gold check;
        // otherwise it is sent as ordinary chat.
        if (isTypeSelected()) {
            sendWithGoldCheck(msg);
        } else {
            LiveChatManager.getInstance().sendChat(msg);
        }
    }

    private void promptLogin() {
        ((BaseActivity) currentActivity()).promptLogin();
    }

    private void sendWithGoldCheck(String msg) {
        // a paid message needs the gold balance checked before the bullet is bought
        fetchGoldThenSend(msg);
    }

    private void fetchGoldThenSend(String msg) {
        // The task completes this future from onPostExecute, or fails it on error;
        // FetchGoldCallback then continues with onGoldFetched.
        SettableFuture<Payment.statisticResponse> future = SettableFuture.create();
        new FetchStatisticTask(this, future).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);

        FutureCallback<Payment.statisticResponse> callback = new FetchGoldCallback(this, msg);

        FutureUtils.addCallback(
                future,
                ActivityCallbacks.guardCallback(
                        ActivityCallbacks.activityLiveness(currentActivity()),
                        callback
                )
        );
    }

    final void onGoldFetched(Payment.statisticResponse response, String msg) {
        // Any balance below 1, such as 0, ends with the insufficient-gold dialog; 1 or more goes
        // on to buying the bullet.
        if (response.gold < 1) {
            showInsufficientGoldDialog();
        } else {
            buyBulletThenSend(msg);
        }
    }

    final void showServiceUnavailable() {
        showErrorDialog(R.string.ycl_buy_bullet_error_service_unavailable);
    }

    void showErrorDialog(int resId) {
        // A dialog with only a confirm button and the message from resId; it needs
        // currentActivity() to return an activity.
        new AlertDialogBuilder(currentActivity())
                .setPositiveButton(R.string.ycl_dialog_confirm, null)
                .setPositiveButtonTextColor(currentActivity().getResources().getColor(R.color.ycl_black))

                .setMessage(Globals.getInstance().getString(resId))
                .show();
    }

    final void showInsufficientGoldDialog() {
        // The confirm button runs BuyBulletClickListener, which leads to the payment page; cancel
        // just closes the dialog.
        new AlertDialogBuilder(currentActivity())
                .setTitleFromRes(R.string.ycl_insufficient_gold_buy_bullet_dialog_title)
                .setTitleColor(currentActivity().getResources().getColor(R.color.ycl_black))

                .setMessageFromRes(R.string.ycl_insufficient_gold_buy_bullet_dialog_message)

                .setPositiveButton(
                        R.string.ycl_insufficient_gold_buy_bullet_dialog_confirm,
                        new BuyBulletClickListener(this)
                )
                .setPositiveButtonTextColor(currentActivity().getResources().getColor(R.color.ycl_black))

                .setNegativeButton(R.string.ycl_insufficient_gold_buy_bullet_dialog_cancel, null)
                .show();
    }

    final void openPaymentPage() {
        // When DebugLog.allowCharge is false, a toast is shown instead of the payment page.
        if (!DebugLog.allowCharge) {
            Globals.showToast((CharSequence) "当前版本暂不支持~");
        } else {
            ActivityLauncher.from(currentActivity())
                    .setTarget(WXPayEntryActivity.class)
                    .start();
        }
    }

    private void buyBulletThenSend(String msg) {
        // Same future-and-guarded-callback pattern as fetchGoldThenSend; BuyBulletCallback sends
        // the paid text once the purchase succeeds.
        SettableFuture<Live.LiveResponse> future = SettableFuture.create();
        new BuyBulletTask(this, msg, future).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);

        FutureCallback<Live.LiveResponse> callback = new BuyBulletCallback(this, msg);

        FutureUtils.addCallback(
                future,
                ActivityCallbacks.guardCallback(
                        ActivityCallbacks.activityLiveness(currentActivity()),
                        callback
                )
        );
    }

    /**
     * Null once the context passed to the constructor has been garbage collected; a context that
     * is not an Activity fails this cast.
     */
    Activity currentActivity() {
        return (Activity) contextRef.get();
    }
}
