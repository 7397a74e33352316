/*
 * Handler that opens the user control window for the UserMessage carried in msg.obj. msg.what is
 * not checked, and obj must be a UserMessage or null.
 */
package com.renvivel.ycl.activity;

import android.os.Handler;
import android.os.Message;

import com.renvivel.ycl.bc.model.network.UserMessage;

class CameraUserMessageHandler extends Handler {

  final CameraActivity activity;

  CameraUserMessageHandler(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    UserMessage logMessage = (UserMessage) msg.obj;
    // A message with a null obj is dropped without opening the window.
    if (logMessage != null) {
      activity.showUserControlWindow(logMessage.baseUid, logMessage);
    }
  }
}
