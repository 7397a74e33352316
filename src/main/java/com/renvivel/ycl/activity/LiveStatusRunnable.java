package com.renvivel.ycl.activity;

class LiveStatusRunnable implements Runnable {

  final CameraActivity activity;

  LiveStatusRunnable(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Refreshes the manager and gad toggles for the room in liveInfo.liveId.
    activity.setManagerToggleAndGadToggleStatus(activity.liveInfo.liveId);
  }
}
