/*
 * Replaces the gallery items with the user's makeup look posts. Then it passes the adapter to the
 * host activity's edit mode.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.utility.AsyncCallback;

class MakeupPostsCallback extends AsyncCallback {
	final GalleryFragment fragment;

	MakeupPostsCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onDone(Object data) {
		showPosts((NetworkCommon.ListResult<Post>) data);
	}

	protected void showPosts(final NetworkCommon.ListResult<Post> result) {
		// The cast requires the MAKEUP page to create a MakeupLookAdapter, and the adapter's
		// context must be the UserGalleryActivity that enterEditMode is called on.
		final MakeupLookAdapter adapter = (MakeupLookAdapter) this.fragment.galleryAdapter;
		adapter.clear();
		adapter.addPosts(result);
		((UserGalleryActivity) adapter.context).enterEditMode(adapter);
	}
}
