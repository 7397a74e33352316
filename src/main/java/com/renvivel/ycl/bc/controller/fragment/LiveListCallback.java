/*
 * Takes the result of listing the user's lives and writes the list size as the right-hand text of
 * the profile's my-live row; for example, three lives show "3".
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.utility.AsyncCallback;

class LiveListCallback extends AsyncCallback {
    final PageLiveProfileFragment fragment;

    LiveListCallback(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDone(Object object) {
        updateLiveCount((Live.LiveList) object);
    }

    protected void updateLiveCount(Live.LiveList liveList) {
        // Skipped when the page is not selected or its BaseActivity is destroyed, so a late
        // response does not write into a hidden or dead view.
        if (this.fragment.hasSelected && !((BaseActivity) this.fragment.activity).destroyed) {
            GotoViewHelper.setGotoRightText(this.fragment.myLiveView, String.valueOf(liveList.lives.size()));
        }
    }
}
