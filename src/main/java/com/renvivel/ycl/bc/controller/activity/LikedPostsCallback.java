/*
 * Replaces the gallery items with the user's liked posts. It shows the collection empty page when
 * the result has no posts. The cast requires the COLLECTION page to create a LikedLookAdapter.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.utility.AsyncCallback;

class LikedPostsCallback extends AsyncCallback {
	final GalleryFragment fragment;

	LikedPostsCallback(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onDone(Object data) {
		showLikedPosts((NetworkCommon.ListResult<Post>) data);
	}

	protected void showLikedPosts(final NetworkCommon.ListResult<Post> result) {
		this.fragment.galleryAdapter.clear();
		((LikedLookAdapter) this.fragment.galleryAdapter).addPosts(result);

		// An empty result still clears the list first, so the empty page never shows stale items.
		if (result.results.size() <= 0) {
			this.fragment.showEmptyPage(UserGalleryActivity.Page.COLLECTION);
		}
	}
}
