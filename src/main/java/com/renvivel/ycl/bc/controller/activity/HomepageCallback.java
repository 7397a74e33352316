/*
 * Fills the gallery adapter from a user homepage response, replacing its items, and clears the
 * refreshing state. On failure it clears that state too and shows a connection-failure message
 * when the host is a BaseActivity.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Social;
import com.renvivel.utility.AsyncCallback;

class HomepageCallback extends AsyncCallback {
	final GalleryFragment fragment;

	HomepageCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onDone(Object data) {
		showHomepage((Social.userHomepage) data);
	}

	protected void showHomepage(final Social.userHomepage homepage) {
		// Clears first, because fillFrom adds to whatever the adapter already holds.
		this.fragment.galleryAdapter.clear();
		this.fragment.galleryAdapter.fillFrom(homepage);
		fragment.setRefreshing(false);
	}

	@Override
	public void onError(int errorCode) {
		super.onError(errorCode);
		fragment.setRefreshing(false);
		// Hosts that are not BaseActivity get no message; the refreshing state is cleared in both
		// cases.
		if (fragment.getActivity() instanceof BaseActivity) {
			((BaseActivity) fragment.getActivity()).showMessage(fragment.getActivity().getString(R.string.ycl_server_connect_fail));
		}
	}
}
