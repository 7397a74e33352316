/*
 * Shows the live room's chat list and the user card and moderation popups. The constructor stores
 * the toolbar, callback, context and room info in static fields, so every static method below
 * works against the holder constructed most recently. showChatMessage builds a message view and
 * hands it to the UI thread, where addChatView caps the list and scrolls to the bottom.
 * loadUserMessage fetches a user's details for the room and passes them to UserMessageCallback.
 * showUserControlPopup, showManagePopup and showManageDialog build the user card, the moderation
 * sheet and a confirmation dialog from that data.
 */
package com.renvivel.ycl.pages.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.UserMessage;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.utility.dialog.DisplayUtil;

import java.lang.ref.WeakReference;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog.LayoutType;
import widgets.dialogs.SimpleMessageDialogBuilder;

public class LiveFreeTextViewHolder
{
    /**
     * Scrolling viewport around chatContainer, which holds one child view per chat message.
     */
    final ScrollView chatWindow;
    private final LinearLayout chatContainer;
    /**
     * These static fields are shared by all instances, and each new holder overwrites them.
     */
    static ChatMessageBar eventCallback;

    static LiveBottomToolbarViewHolder toolbarHolder;
    /**
     * Held weakly so the statics don't keep the Activity alive. Every use dereferences get()
     * directly, and several cast it to Activity, so the context must be a live Activity.
     */
    static WeakReference<Context> contextRef;
    static LiveRoomInfo roomInfo;
    /**
     * Refreshed from the user data each time a user card is bound.
     */
    static Boolean isFollowed;
    static PopupWindow userControlPopup, managepopup;
    static CheckBox managerCheckBox;

    public LiveFreeTextViewHolder(Context context, View view, LiveBottomToolbarViewHolder toolbarHolder, ChatMessageBar eventCallback,
            LiveRoomInfo mRoomInfo)
    {
        // Although written through this, these are static assignments, so they replace whatever an
        // earlier holder stored.
        this.toolbarHolder = toolbarHolder;
        this.eventCallback = eventCallback;
        contextRef = new WeakReference<Context>(context);
        // Dropping the old window forces the next user card to build a new PopupWindow on the
        // current context.
        userControlPopup = null;
        chatWindow = (ScrollView) view.findViewById(R.id.chat_window);
        chatContainer = (LinearLayout) view.findViewById(R.id.chat_container);
        roomInfo = mRoomInfo;
    }

    public void showChatMessage(final ChatMessageItem message)
    {
        // The message view is created on the calling thread; only adding it to the container is
        // posted to the UI thread.
        final View messageView = message.createView(new ChatViewContext(contextRef.get()));
        ((Activity) contextRef.get()).runOnUiThread(new ViewUpdateRunnable(this, messageView));
    }

    void addChatView(View view)
    {
        // Caps the list at 100 messages: when 100 children are present, the oldest one (index 0)
        // is removed before the new one is added, so the count stays at 100.
        if (chatContainer.getChildCount() == 100L)
        {
            // keep only 100 records
            chatContainer.removeViewAt(0);
        }
        chatContainer.addView(view);
        scrollToBottom();
    }

    private void scrollToBottom()
    {
        // Posted to the view's queue instead of scrolling immediately, so the scroll runs after
        // this call returns and the newly added child can be laid out first.
        chatWindow.post(new ScrollToBottomRunnable(this));
    }

    static void loadUserMessage(long userId, View anchorView)
    {
        // Needs roomInfo from a constructed holder. The request is asynchronous, and the anchor
        // view travels with the callback so the popup can be shown once data arrives.
        NetworkLive.getUserMessage(AccountManager.getAccountToken(), userId, roomInfo.liveId)
                .done(new UserMessageCallback(userId, anchorView));
    }

    static void showManageDialog(long messageId, int stringId, ManageMode mode)
    {
        // Cancel runs a listener that does nothing. Confirm carries mode and messageId into
        // ManagerActionClickListener. stringId selects the body text, and the title is always the
        // warning string.
        MessageButton negativeButton = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_cancel), new NoOpClickListener(), true,
                MessageButton.highlightTextColor);
        MessageButton positiveButton = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_confirm), new ManagerActionClickListener(mode,
                messageId), true, MessageButton.highlightTextColor);

        new SimpleMessageDialogBuilder(contextRef.get(), false).setLayoutType(LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON).setPositiveButton(negativeButton)
                .setNegativeButton(positiveButton)
                .setTitle(Globals.getAppContext().getString(R.string.ycl_user_warning), MessageButton.defaultTextColor)
                .setMessage(Globals.getAppContext().getString(stringId), MessageButton.defaultTextColor).build().show();

    }

    static void showManagePopup(View anchorView, long userID, UserMessage userMessage)
    {
        View popupView = View.inflate(contextRef.get(), R.layout.popupwind_manage, null);
        // A new window is created on every call and replaces the managepopup reference. It spans
        // the full width, wraps its height and slides in from the bottom.
        managepopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        managepopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        managepopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        managepopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        managepopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable with outside touches disabled, so the sheet keeps input until one of its own
        // controls or the back key closes it.
        managepopup.setFocusable(true);
        managepopup.setTouchable(true);
        managepopup.setOutsideTouchable(false);
        managepopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        final View report = popupView.findViewById(R.id.report_text);
        report.setOnClickListener(new ReportOnlyClickListener(userID));
        final View exit = popupView.findViewById(R.id.exit_text);
        exit.setOnClickListener(new ExitClickListener());

        // Kept in a static field, unlike the ban box, so the manager box stays reachable after
        // this method returns.
        managerCheckBox = (CheckBox) popupView.findViewById(R.id.ycl_set_manager);
        final CheckBox banCheckBox = (CheckBox) popupView.findViewById(R.id.ycl_btn_shutup);
        // visable 1 shows the ban box, and status 1 or 0 picks its checked state and label. Any
        // other status keeps the layout's defaults, and any other visable value leaves the box
        // untouched; visable 0 hides it but keeps its space.
        if (userMessage.shutup.visable == 1)
        {
            banCheckBox.setVisibility(View.VISIBLE);
            if (userMessage.shutup.status == 1)
            {
                banCheckBox.setChecked(true);
                banCheckBox.setText(contextRef.get().getResources().getString(R.string.ycl_prepare_live_gad_success));
            }
            else if (userMessage.shutup.status == 0)
            {
                banCheckBox.setChecked(false);
                banCheckBox.setText(contextRef.get().getResources().getString(R.string.ycl_prepare_live_gad));
            }
            banCheckBox.setOnClickListener(new ShutupClickListener(banCheckBox, userID));
        }
        else if (userMessage.shutup.visable == 0)
        {
            banCheckBox.setVisibility(View.INVISIBLE);
        }

        // visable 0 removes the manager box, the managers-list entry and the two views view_a and
        // view_b with GONE, so the sheet collapses. The managers-list click is wired only when the
        // box is visible.
        if (userMessage.mgr.visable == 1)
        {
            managerCheckBox.setVisibility(View.VISIBLE);
            if (userMessage.mgr.status == 1)
            {
                managerCheckBox.setChecked(true);
                managerCheckBox.setText(contextRef.get().getResources().getString(R.string.ycl_home_cancel_manager));
            }
            else if (userMessage.mgr.status == 0)
            {
                managerCheckBox.setChecked(false);
                managerCheckBox.setText(contextRef.get().getResources().getString(R.string.ycl_home_set_manager));
            }
            managerCheckBox.setOnClickListener(new SetManagerClickListener(userID));

            popupView.findViewById(R.id.managers_list_text).setOnClickListener(new ManagersListClickListener());

        }
        else if (userMessage.mgr.visable == 0)
        {
            managerCheckBox.setVisibility(View.GONE);
            popupView.findViewById(R.id.managers_list_text).setVisibility(View.GONE);
            popupView.findViewById(R.id.view_a).setVisibility(View.GONE);
            popupView.findViewById(R.id.view_b).setVisibility(View.GONE);
        }

        managepopup.setContentView(popupView);
        managepopup.update();

    }

    /**
     * User card popup. The PopupWindow is created once per holder and reused, and each call gives
     * it freshly inflated content.
     */
    static void showUserControlPopup(View anchorView, long userID, UserMessage userMessage)
    {
        final TextView userNameText, userFollowingText, followerText, followButton, userHomeText, levelText, cityText, userNoText, pointText, outMoneyText;
        final CheckBox managerBox, banCheckBox;
        final ImageView genderImage, vStyleImage, closeButton;
        final View lineBlur;
        final UICImageView avatarImage;

        View popupView = View.inflate(contextRef.get(), R.layout.bc_dialog_camera_activity_user_control, null);
        userNameText = (TextView) popupView.findViewById(R.id.user_name);
        followButton = (TextView) popupView.findViewById(R.id.bottom_option_follow_text);
        closeButton = (ImageView) popupView.findViewById(R.id.ycl_btn_popupwindos_close);
        avatarImage = (UICImageView) popupView.findViewById(R.id.user_avatar);
        banCheckBox = (CheckBox) popupView.findViewById(R.id.ycl_btn_shutup);
        userHomeText = (TextView) popupView.findViewById(R.id.ycl_btn_userhome);
        genderImage = (ImageView) popupView.findViewById(R.id.avatar_gender);
        vStyleImage = (ImageView) popupView.findViewById(R.id.icon_v);
        managerBox = (CheckBox) popupView.findViewById(R.id.ycl_set_manager);
        lineBlur = popupView.findViewById(R.id.view_line);
        userFollowingText = (TextView) popupView.findViewById(R.id.user_following_count);
        followerText = (TextView) popupView.findViewById(R.id.user_follower_count);
        levelText = (TextView) popupView.findViewById(R.id.ycl_user_level);
        cityText = (TextView) popupView.findViewById(R.id.ycl_user_city);
        userNoText = (TextView) popupView.findViewById(R.id.ycl_user_No);
        pointText = (TextView) popupView.findViewById(R.id.text_Point);
        outMoneyText = (TextView) popupView.findViewById(R.id.ycl_out_money);
        // followButton is passed for both the followText and followButton parameters, so one
        // TextView receives both the label and the selected state.
        bindUserInfo(userMessage, anchorView, userID, userNameText, avatarImage, genderImage, followButton, followButton, userFollowingText, followerText, levelText, cityText, userNoText);
        closeButton.setOnClickListener(new DismissClickListener());
        long pointnumber = userMessage.allpoint;
        long outMoney = userMessage.alloutgold;
        // Negative totals are shown as 0 (an allpoint of -5 displays "0"). The null checks allow
        // layouts that lack these views.
        if (pointText != null)
            pointText.setText((pointnumber > 0 ? pointnumber : 0) + "");
        if (outMoneyText != null)
            outMoneyText.setText((outMoney > 0 ? outMoney : 0) + "");

        // The same checkbox plays two roles: with visable 1 it is a "manage" button that opens the
        // moderation sheet, and with visable 0 a report button. Other values keep the layout's
        // text and visibility.
        if (userMessage.shutup.visable == 1)
        {
            banCheckBox.setVisibility(View.VISIBLE);
            banCheckBox.setText(contextRef.get().getResources().getString(R.string.ycl_card_manage));
            banCheckBox.setOnClickListener(new MessageActionClickListener(anchorView, userID, userMessage));
        }
        else if (userMessage.shutup.visable == 0)
        {
            banCheckBox.setVisibility(View.VISIBLE);
            banCheckBox.setText(contextRef.get().getResources().getString(R.string.ycl_report_live));
            banCheckBox.setOnClickListener(new ReportClickListener(userID));
        }
        // The manager box and its divider end up hidden whether visable is 0 or 1; other values
        // leave the layout as it is.
        if (userMessage.mgr.visable == 1)
        {
            managerBox.setVisibility(View.GONE);
            lineBlur.setVisibility(View.GONE);
        }
        else if (userMessage.mgr.visable == 0)
        {
            managerBox.setVisibility(View.GONE);
            lineBlur.setVisibility(View.GONE);
        }

        userHomeText.setOnClickListener(new BlockUserClickListener(userID));

        // mUserInfo is null-checked here before userType is read; only the "Anchor" type shows the
        // icon_v image.
        if (userMessage.mUserInfo != null && userMessage.mUserInfo.userType.equals("Anchor"))
        {
            vStyleImage.setVisibility(View.VISIBLE);
            vStyleImage.setImageResource(R.drawable.ycl_avatar_checked);
        }
        else
        {
            vStyleImage.setVisibility(View.GONE);
        }

        // Size, focus and the dismiss listener are set only on creation and stay in effect for
        // every later show until a new holder is constructed.
        if (userControlPopup == null)
        {
            userControlPopup = new PopupWindow(contextRef.get());
            userControlPopup.setBackgroundDrawable(new BitmapDrawable());
            userControlPopup.setWidth(DisplayUtil.scaleToPixels(contextRef.get(), 1, 250.0));
            userControlPopup.setHeight(DisplayUtil.scaleToPixels(contextRef.get(), 1, 270.0));
            userControlPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            userControlPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            userControlPopup.setFocusable(true);
            userControlPopup.setTouchable(true);
            userControlPopup.setOutsideTouchable(false);
            userControlPopup.setOnDismissListener(new PopupDismissListener());
        }
        // Dims the Activity window to 70% opacity before the card appears.
        setWindowAlpha(0.7f);
        // New content on every call, so a reused window shows this user's data rather than the
        // previous user's.
        userControlPopup.setContentView(popupView);
        userControlPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        userControlPopup.update();
    }

    private static void updateFollowButton(Boolean follow, TextView FollowText, TextView FollowButton)
    {
        // follow is auto-unboxed here, so it must not be null.
        if (follow)
        {
            FollowButton.setSelected(true);
            FollowText.setText(R.string.ycl_user_option_follow_select);
        }
        else
        {
            FollowButton.setSelected(false);
            FollowText.setText(R.string.ycl_user_option_follow);
        }
    }

    private static void bindUserInfo(UserMessage userMessages, View anchorView, long userID, TextView nameTextView, UICImageView imageView, ImageView genderImage,
                             TextView followText, TextView followButton, TextView userFollowingText, TextView followerText, TextView levelText, TextView cityNameText, TextView userNoText)
    {
        // mUserInfo and its gender must be non-null; both are dereferenced without checks.
        isFollowed = userMessages.mUserInfo.isFollowed;
        updateFollowButton(isFollowed, followText, followButton);
        nameTextView.setText(userMessages.mUserInfo.displayName);
        imageView.setImageURI(userMessages.mUserInfo.avatarUrl);
        // A gender other than "Male" or "Female" leaves the layout's default image.
        if (userMessages.mUserInfo.gender.equals("Male"))
        {
            genderImage.setImageResource(R.drawable.ycl_avatar_male);
        }
        if (userMessages.mUserInfo.gender.equals("Female"))
        {
            genderImage.setImageResource(R.drawable.ycl_avatar_female);
        }
        if (userFollowingText != null & userMessages.mUserInfo.followingCount != null)
        {
            // The count both selects the plural form and is appended as a number; a count of 1
            // gives the singular wording followed by " 1".
            userFollowingText.setText(anchorView.getResources().getQuantityString(
                    R.plurals.bc_me_status_followings, userMessages.mUserInfo.followingCount.intValue()) + " " + userMessages.mUserInfo.followingCount);
        }

        if (followerText != null && userMessages.mUserInfo.followerCount != null)
        {
            followerText.setText(anchorView.getResources().getQuantityString(
                    R.plurals.bc_me_status_followers, userMessages.mUserInfo.followerCount.intValue()) + " " + userMessages.mUserInfo.followerCount);
        }

        if (levelText != null && userMessages.mUserInfo.level != null)
        {
            int level = userMessages.mUserInfo.level.intValue();
            // Levels of zero or below are shown as "LV.0"; level 3 gives "LV.3".
            levelText.setText("LV." + (level > 0 ? level : 0));
        }

        if (userNoText != null)
        {
            // A non-positive id leaves the text as the layout set it.
            if (userMessages.mUserInfo.id > 0)
                userNoText.setText("示例号："+userMessages.mUserInfo.id);
        }

        if (cityNameText != null)
            cityNameText.setText(userMessages.mUserInfo.address != null ? userMessages.mUserInfo.address : contextRef.get().getResources().getString(R.string.ycl_location_default));

        // Follow clicks get the user data and the follower-count view along with the label.
        followText.setOnClickListener(new FollowClickListener(userID, followText, userMessages, followerText));
    }

    /**
     * Set the transparency of the window
     *
     * @param bgAlpha float value from 0.0-1.0
     */
    public static void setWindowAlpha(float bgAlpha)
    {
        // Values outside 0..1 are ignored rather than clamped: 1.5f returns without touching the
        // window.
        if (bgAlpha > 1f || bgAlpha < 0f)
        {
            return;
        }
        // The attributes are read, changed and written back, because changing alpha on the copy
        // has no effect until setAttributes is called.
        WindowManager.LayoutParams lp = ((Activity) contextRef.get()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) contextRef.get()).getWindow().setAttributes(lp);
    }

    /**
     * Passed to showManageDialog, which forwards it to the confirm button's listener.
     */
    static public enum ManageMode
    {
        REPORT,
        CANCELMANAGER
    }
}
