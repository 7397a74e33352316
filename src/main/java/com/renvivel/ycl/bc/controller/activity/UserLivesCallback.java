/*
 * Replaces the gallery items with the lives of the user whose gallery the host shows. The cast
 * requires the USERLIVE page to create a LiveItemAdapter.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.AsyncCallback;

class UserLivesCallback extends AsyncCallback {
	final GalleryFragment fragment;

	UserLivesCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onDone(Object data) {
		showUserLives((Live.LiveList) data);
	}

	protected void showUserLives(final Live.LiveList list) {
		this.fragment.galleryAdapter.clear();
		((LiveItemAdapter)this.fragment.galleryAdapter).addAll(list.lives);
	}
}
