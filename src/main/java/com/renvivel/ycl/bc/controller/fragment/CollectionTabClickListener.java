/*
 * Opens the user gallery on its collection page for the user id held by AccountManager, not an id
 * taken from the fragment.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.controller.activity.UserGalleryActivity;
import com.renvivel.ycl.bc.utility.AccountManager;

class CollectionTabClickListener implements View.OnClickListener {
    final PageLiveProfileFragment fragment;

    CollectionTabClickListener(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity is null once the fragment is detached, so a late click is dropped instead of
        // launching without a context.
        if (activity != null) {
            ActivityLauncher2.openUserGallery(activity, UserGalleryActivity.Page.COLLECTION, AccountManager.getUserId());
        }
    }
}
