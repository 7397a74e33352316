/*
 * Copies the four share fields from a successful ShareInfo reply onto the activity.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.bc.model.network.ShareInfo;
import com.pf.common.utility.Log;
import com.renvivel.utility.AsyncCallback;

class ShareInfoCallback extends AsyncCallback<ShareInfo> {
  final LiveAudienceActivity activity;

  ShareInfoCallback(LiveAudienceActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onDone(ShareInfo result) {
    this.applyShareInfo(result);
  }

  protected void applyShareInfo(ShareInfo sharInfo) {
    activity.shareCover = sharInfo.shareCover;
    activity.shareUrl = sharInfo.shareUrl;
    activity.shareContext = sharInfo.shareContext;
    activity.shareTitle = sharInfo.shareTitle;

    // shareTitle must be non-null here, because its wechat field is read for logging.
    Log.error("aaa", activity.shareTitle.wechat);
  }
}
