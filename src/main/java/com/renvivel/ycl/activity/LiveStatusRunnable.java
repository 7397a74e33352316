package com.renvivel.ycl.activity;

class LiveStatusRunnable implements Runnable {

  final CameraActivity activity;

  LiveStatusRunnable(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Starts the heartbeat for the room in liveInfo.liveId.
    activity.startUserTask(activity.liveInfo.liveId);
  }
}
