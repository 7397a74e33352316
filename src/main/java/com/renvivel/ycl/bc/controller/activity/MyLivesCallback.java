/*
 * Replaces the gallery items with the signed-in user's lives and shows the live empty page when
 * none come back. Errors show a long toast. The cast requires the LIVE page to create a
 * LiveItemAdapter.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.widget.Toast;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.AsyncCallback;

class MyLivesCallback extends AsyncCallback {
	final GalleryFragment fragment;

	MyLivesCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onDone(Object data) {
		showLives((Live.LiveList) data);
	}

	protected void showLives(final Live.LiveList list) {
		this.fragment.galleryAdapter.clear();
		((LiveItemAdapter)this.fragment.galleryAdapter).addAll(list.lives);

		// Clearing happens before this check, so an empty answer leaves no old items behind the
		// empty page.
		if (list.lives.size() <= 0) {
			this.fragment.showEmptyPage(UserGalleryActivity.Page.LIVE);
		}
	}

	@Override
	public void onError(int errorCode) {
		super.onError(errorCode);
		// This uses fragment.getActivity() directly, so it needs the fragment to be attached when
		// the error arrives.
		Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.ycl_server_connect_fail), Toast.LENGTH_LONG).show();
	}
}
