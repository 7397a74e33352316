/*
 * Bottom toolbar for CameraActivity whose layout mode follows the activity's mode when the toolbar
 * is built. Each click handler forwards to the activity or its camera controller, so every action
 * taken here lives on those objects.
 */
package com.renvivel.ycl.activity;

import android.content.Context;
import android.view.View;

import com.renvivel.ycl.pages.live.LiveBottomToolbarViewHolder;
import com.renvivel.ycl.template.UIDataType;

class CameraToolbarViewHolder extends LiveBottomToolbarViewHolder {

  final CameraActivity activity;

  CameraToolbarViewHolder(CameraActivity activity, Context context, View parent) {
    // An AUDIENCE activity gets the LIVE_MAKEUP layout; every other mode gets LIVE_BROADCASTER.
    super(context, parent, activity.currentMode == CameraActivity.Mode.AUDIENCE ? LiveBottomToolbarViewHolder.Mode.LIVE_MAKEUP : LiveBottomToolbarViewHolder.Mode.LIVE_BROADCASTER);
    this.activity = activity;

    if (activity.currentMode == CameraActivity.Mode.AUDIENCE) {
      // In audience mode only, the try-look item is bound to the template that UIDataType finds
      // for the room's lookId.
      bindTryLookItem(UIDataType.getInstance().getTemplate(activity.liveInfo.lookId));
    }
  }

  @Override
  protected void onPublicChatClicked(View v) {
    // Chat opens only while streaming: hide this toolbar and the top bar, then show and focus the
    // input before showing its keyboard.
    if (activity.cameraController.isRecording()) {
      hide();
      activity.topToolbar.hide();
      activity.chatBar.setVisibility(View.VISIBLE);
      activity.chatBar.focusInput();
      activity.showSoftInput(activity.chatBar.getEditView());
    }
  }

  @Override
  protected void onGiftClicked(View v) {
    activity.cameraController.onSettingClick(v);
  }

  /**
   * AUDIENCE pauses the preview. BROADCASTER asks for confirmation while recording and leaves the
   * room at once otherwise. Any other mode does nothing.
   */
  @Override
  protected void onCloseClicked(View v) {
    switch (activity.currentMode) {
      case AUDIENCE:
        activity.onPreviewPause();
        break;
      case BROADCASTER:
        if (activity.cameraController.isRecording()) {
          activity.showCloseBroadcastDialog();
        } else {
          activity.leaveLiveRoom();
        }
        break;
    }
  }

  @Override
  protected void onShareClicked(View v) {
    activity.openPrepareLive();
  }

  @Override
  protected void onCollectClicked(View v) {
    // Adds nothing to the base toolbar's collect behavior.
    super.onCollectClicked(v);
  }
}
