/*
 * Broadcast receiver for CameraActivity. On each broadcast it asks NetworkCommon whether a network
 * connection exists. Neither result changes anything in the activity.
 */
package com.renvivel.ycl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvivel.ycl.bc.model.network.NetworkCommon;

class NetworkStateReceiver extends BroadcastReceiver {

  final CameraActivity activity;

  NetworkStateReceiver(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    boolean hasNetwork = NetworkCommon.isNetworkConnected();
    // Nothing is done when the connection is lost.
    if (!hasNetwork) {
    }
  }
}
