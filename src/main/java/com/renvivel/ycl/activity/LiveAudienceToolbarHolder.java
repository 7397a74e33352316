/*
 * Bottom toolbar for the live audience screen. Its button handlers act directly on the owning
 * LiveAudienceActivity's fields and methods: they swap the toolbars for the chat bar, open the
 * share and gift panels, launch the camera with the current live info, or finish the activity.
 */
package com.renvivel.ycl.activity;

import android.content.Context;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.pages.live.LiveBottomToolbarViewHolder;

public class LiveAudienceToolbarHolder extends LiveBottomToolbarViewHolder {
    final LiveAudienceActivity activity;

    LiveAudienceToolbarHolder(LiveAudienceActivity activity, Context context, View root) {
        super(context, root, Mode.LIVE_AUDIENCE);
        this.activity = activity;
    }

    @Override
    public void onPublicChatClicked(View v) {
        // Both toolbars are hidden so the chat bar takes their place. The input gets focus before
        // the soft keyboard is requested for its edit view.
        hide();
        activity.topToolbarController.hide();
        activity.chatMessageBar.setVisibility(View.VISIBLE);
        activity.chatMessageBar.focusInput();
        activity.showSoftInput(activity.chatMessageBar.getEditView());
    }

    @Override
    protected void onEditClicked(View v) {
        activity.showSharePopup(v);
    }

    @Override
    protected void onTryClicked(View v) {
        // The chat window is set to GONE before the gift panel toggles.
        activity.findViewById(R.id.chat_window).setVisibility(View.GONE);
        activity.toggleGiftPanel();
    }

    @Override
    protected void onCameraSettingClicked(View v) {
        // isLeaving is set before CameraActivity starts. liveInfo must already be loaded, because
        // its fields fill the extras below.
        activity.isLeaving = true;

        ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(CameraActivity.class);
        // CAMERA_MODE carries the enum ordinal as an int, so the reader must map it back using the
        // same Mode order.
        launcher.getIntent()
                .putExtra("INTENT_KEY_LIVE_ID", activity.liveInfo.liveId)
                .putExtra("INTENT_KEY_TITLE", activity.liveInfo.title)
                .putExtra("INTENT_KEY_BRAND_ID", activity.liveInfo.brandId)
                .putExtra("INTENT_KEY_ROOM_ID", activity.liveInfo.roomId)
                .putExtra("INTENT_KEY_LOOK_ID", activity.liveInfo.lookId)
                .putExtra("CAMERA_MODE", CameraActivity.Mode.AUDIENCE.ordinal());
        launcher.start();
    }

    @Override
    protected void onCloseClicked(View v) {
        // When jumpToMain is true (the default is false), home opens before this activity
        // finishes; otherwise the activity only finishes.
        if (activity.getIntent().getBooleanExtra("jumpToMain", false)) {
            ActivityLauncher2.openHome(activity);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
