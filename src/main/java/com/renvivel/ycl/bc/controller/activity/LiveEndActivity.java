/*
 * Shows the screen after a live broadcast ends: a viewer count, a ticket total and hint for the
 * broadcaster, share buttons for three ShareSDK platforms, and a follow button for audience
 * members. onCreate reads the share data, live id, creator id and source page from the intent,
 * then wires the click listeners. It then starts three jobs without waiting on any of them:
 * fetching share info when any share extra is missing, loading the live record, and fetching the
 * creator's user info. Helper task objects given this activity receive the results. fromPageType
 * decides which parts are shown and what back does.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.model.network.ShareInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

public class LiveEndActivity extends BaseYclActivity {

    /**
     * The source page arrives as an int index into values(), so the constant order is part of the
     * intent contract: 0 is UNKNOWN, 1 BROADCASTER, 2 AUDIENCE.
     */
    public enum FromPageType {
        UNKNOWN, BROADCASTER, AUDIENCE
    }

    private final View.OnClickListener wechatShareClickListener = new LiveEndWechatShareClickListener(this);
    private final View.OnClickListener wechatMomentsShareClickListener = new LiveEndShareClickListener(this);
    private final View.OnClickListener weiboShareClickListener = new LiveEndWeiboShareClickListener(this);
    private final View.OnClickListener followClickListener = new LiveEndFollowClickListener(this);
    private final View.OnClickListener goHomeClickListener = new LiveEndActionClickListener(this);
    /**
     * Share values start from intent extras and may be null; the share methods fall back to fields
     * of live where some of them are.
     */
    String shareCover;
    String shareUrl;
    String shareTitle;
    ShareInfo.shareContext shareContext;//分享文字//

    Live loadedLive;

    /**
     * Holds the dialog from the latest showShareDialog call; each call replaces it.
     */
    Dialog shareDialog;

    /**
     * Stays UNKNOWN until onCreate reads the intent; goBack, showSummary and updateFollowButton
     * branch on it.
     */
    private FromPageType fromPageType = FromPageType.UNKNOWN;
    private long liveId;
    long creatorId;
    Live live;
    UserInfo userInfo;
    private TextView followButton;

    final void shareWechat() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // The title is set only when known. The text prefers the server's wechat text and
        // otherwise formats live.creatorName into ycl_live_share_text, so live must be non-null
        // whenever shareContext is null.
        if (shareTitle != null) {
            sp.setTitle(shareTitle);
        }
        if (shareContext != null) {
            sp.setText(shareContext.wechat);
        } else {
            sp.setText(String.format(getResources().getString(R.string.ycl_live_share_text), live.creatorName));
        }

        // The image is the launcher icon decoded from resources, not the live cover.
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        sp.setUrl(shareUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }

    final void shareWechatMoments() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (shareContext != null) {
            // For moments, the wechat share text becomes the title; shareTitle is not used here.
            sp.setTitle(shareContext.wechat);
        } else {
            sp.setTitle(String.format(getResources().getString(R.string.ycl_live_share_text), live.creatorName));
        }
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        sp.setUrl(shareUrl);//这个url在微信分享网页必须设置 Needed URL to create a Weblink for WeChat//
        Platform wmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wmoments.share(sp);
    }

    final void shareWeibo() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        if (shareContext != null) {
            // The weibo text is joined directly to the URL with no separator: text "T" and URL "U"
            // give "TU". When shareContext is null, no text is set at all.
            sp.setText(shareContext.weibo + shareUrl);
        }
        // Prefers the cover from the intent or server, else the creator's cover from live.
        if (shareCover != null) {
            sp.setImageUrl(shareCover);
        } else {
            sp.setImageUrl(live.creatorCover);
        }

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.share(sp);
    }

    final void showShareDialog(String str) {

        RelativeLayout mDialogWindow = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ycl_share_dialog, null);
        shareDialog = new AlertDialog.Builder(this).create();
        // A touch outside the dialog does not close it, but the back key does.
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setCancelable(true);
        // show() must come first: AlertDialog builds its own content while being shown, which
        // would replace a layout set earlier.
        shareDialog.show();
        shareDialog.getWindow().setContentView(mDialogWindow);

        TextView tv_hint = (TextView) mDialogWindow.findViewById(R.id.tv_hint);
        tv_hint.getPaint().setFakeBoldText(true);
        TextView tv_isAvilible = (TextView) mDialogWindow.findViewById(R.id.tv_isAvilible);
        tv_isAvilible.setText(str);

        //点击确定关闭对话框//
        View rl_isKnow = mDialogWindow.findViewById(R.id.rl_isKnow);
        rl_isKnow.setOnClickListener(new LiveEndDismissClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ycl_activity_live_end);

        // Initialize ShareSDK
        ShareSDK.initSDK(this);


        shareCover = getIntent().getStringExtra("shareCover");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContext = (ShareInfo.shareContext) getIntent().getSerializableExtra("sharecontext");

        // Summary
        final TextView summeryText = (TextView) findViewById(R.id.summery_text);  //总观看人数//
        final View goHomeButton = findViewById(R.id.gohome_btn);
        if (null != summeryText) {
            // Shows a count of 0 until showSummary formats in the real viewer count; Html.fromHtml
            // means the format string may carry markup.
            final String summeryTextStr = String.format(getResources().getString(R.string.ycl_end_live_title_summery), 0);
            summeryText.setText(Html.fromHtml(summeryTextStr));
        }

        // Share button
        final View shareWechat = findViewById(R.id.share_we_chat);
        // Each view may be absent from the layout, so a listener is attached only where the view
        // exists.
        if (null != shareWechat) {
            shareWechat.setOnClickListener(wechatShareClickListener);
        }

        final View shareWechatMoments = findViewById(R.id.share_we_chat_friend);
        if (null != shareWechatMoments) {
            shareWechatMoments.setOnClickListener(wechatMomentsShareClickListener);
        }

        final View shareWeibo = findViewById(R.id.share_weibo);
        if (null != shareWeibo) {
            shareWeibo.setOnClickListener(weiboShareClickListener);
        }

        // Follow button
        followButton = (TextView) findViewById(R.id.follow_btn);
        if (null != followButton) {
            followButton.setOnClickListener(followClickListener);
        }

        // Go to home button
        if (null != goHomeButton) {
            goHomeButton.setOnClickListener(goHomeClickListener);
        }


        liveId = getIntent().getLongExtra("INTENT_KEY_LIVE_ID", 0L);
        creatorId = getIntent().getLongExtra("INTENT_KEY_CREATOR_ID", 0L);
        // A missing extra defaults to 0, giving UNKNOWN; 2 gives AUDIENCE.
        fromPageType = FromPageType.values()[getIntent().getIntExtra("LiveEndActivity_INTENT_KEY_FROM_PAGE", 0)];

        // Share info is fetched if any one of the four share values is missing, even when the
        // other three came in the intent.
        if (null == shareContext || null == shareCover || null == shareUrl || null == shareTitle) {
            Log.debug("aaa", "if is ok ");
            NetworkLive.getShareliveInfo(AccountManager.getAccountToken(), liveId).done(new LiveEndShareInfoTask(this));
        }
        // Both loads start at once, so their results may arrive in either order.
        loadLiveInfo(liveId);
        fetchCreatorInfo(creatorId);
    }

    @Override
    protected boolean goBack() {
        boolean handled;
        // Only a broadcaster goes straight home; UNKNOWN and AUDIENCE use the base class's back
        // handling, and its result is returned.
        switch (fromPageType) {
            case BROADCASTER:
                returnHome();
                handled = true;
                break;
            default:
            	handled = super.goBack();
        }

        return handled;
    }

    final void returnHome() {
        ActivityLauncher2.openHome((Context) this);
        // Finishing removes this screen, so back from home does not return here.
        finish();
    }

    void showSummary(Live live) {

        // Show summery
        {
            final TextView summeryText = (TextView) findViewById(R.id.summery_text);
            if (null != summeryText) {
                // Formats the viewer total into the HTML summary, replacing the placeholder 0 set
                // in onCreate.
                final String summeryTextStr = String.format(getResources().getString(R.string.ycl_end_live_title_summery), live.totalUsers);//这是观看人数不是礼物的数量//
                summeryText.setText(Html.fromHtml(summeryTextStr));
            }
        }

        // show incoming
        {
            final TextView incomingText = (TextView) findViewById(R.id.summery_incoming);
            if (null != incomingText) {
                final String summeryIncomingStr = String.format(getResources().getString(R.string.ycl_end_live_title_incoming), live.livetotalticket);//这是礼物的数量不是观看人数//
                incomingText.setText(Html.fromHtml(summeryIncomingStr));
                // Income and hint are visible only to the broadcaster; INVISIBLE keeps their
                // layout space, so the screen does not shift.
                incomingText.setVisibility((FromPageType.BROADCASTER == fromPageType) ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // show broadcaster's hint
        {
            final TextView broadcasterHint = (TextView) findViewById(R.id.summery_hint);
            if (null != broadcasterHint) {
                broadcasterHint.setVisibility((FromPageType.BROADCASTER == fromPageType) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    void updateFollowButton(UserInfo userInfo) {
        // The info is stored even when the button is not updated.
        this.userInfo = userInfo;
        // The button changes only for an audience viewer whose isFollowed is known; a null
        // isFollowed leaves the button as it was.
        if (null != userInfo && null != followButton && FromPageType.AUDIENCE == fromPageType && null != this.userInfo) {
            if (null != this.userInfo.isFollowed) {
                // Followed shows the followed label on green; not followed shows the follow label
                // on white. Both cases make the button visible.
                if (this.userInfo.isFollowed) {
                    followButton.setText(R.string.ycl_end_live_followed);
                    followButton.setBackground(getResources().getDrawable(R.drawable.ycl_green_radius_btn_background));
                    followButton.setTextColor(getResources().getColor(R.color.ycl_text_style_e));
                } else {
                    followButton.setText(R.string.ycl_end_live_follow);
                    followButton.setBackground(getResources().getDrawable(R.drawable.ycl_white_radius_btn_background));
                    followButton.setTextColor(getResources().getColor(R.color.ycl_text_style_a));
                }
                followButton.setVisibility(View.VISIBLE);
            }
        }
    }

    // Load live info
    private AsyncTask<?, ?, ?> loadLiveInfo(final long id) {
        final AsyncTask<?, ?, ?> task = new LiveEndLoadTask(this, id);

        // Runs on BackgroundTask's traced executor rather than the default serial one; onCreate
        // ignores the returned task.
        return task.executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

    // Fetch creator info
    BackgroundTask<?, ?, UserInfo> fetchCreatorInfo(final long id) {
        // Sends the creator's id along with the signed-in user's id and token; the chained task
        // receives the resulting UserInfo.
        return NetworkUser.userInfo(id, AccountManager.getUserId(), AccountManager.getAccountToken()).then(new LiveEndUserInfoTask(this));
    }

}
