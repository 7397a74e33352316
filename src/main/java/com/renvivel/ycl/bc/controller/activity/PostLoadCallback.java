/*
 * Fills the look detail screen once the complete post arrives. An invalid post is only logged.
 * Otherwise it copies the owner, collected state, try-now link and title to the activity, then
 * loads the sample and parameter images.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.CompletePost;
import com.renvivel.ycl.bc.model.FileMetadata;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.utility.AsyncCallback;

import java.util.List;

class PostLoadCallback extends AsyncCallback {
	final LookDetailFragment fragment;
	final long postId;

	PostLoadCallback(final LookDetailFragment fragment, final long postId) {
		this.fragment = fragment;
		this.postId = postId;
	}

	@Override
	protected void onDone(final Object result) {
		showPost((CompletePost) result);
	}

	protected void showPost(final CompletePost post) {
		// A missing mainPost, attachments or file list, or an empty file list, marks the post
		// invalid, and nothing is shown.
		if (post.mainPost == null || post.mainPost.attachments == null || post.mainPost.attachments.files == null
				|| post.mainPost.attachments.files.isEmpty()) {
			Globals.logError("invalid post, id: " + this.postId);
		} else {
			// ownerId keeps its earlier value when the creator or its userId is missing.
			if (post.mainPost.creator != null && post.mainPost.creator.userId != null) {
				fragment.getLookActivity().ownerId = post.mainPost.creator.userId;
			}
			fragment.getLookActivity().setCollected(post.mainPost.isLiked);
			fragment.getLookActivity().setTryNowUri(Uri.parse(post.mainPost.extLookUrl));
			fragment.getLookActivity().showText(post.mainPost.title);
			// With one file, the cover is the sample image. The parameter image comes from the
			// first sub-post's first photo only when a sub-post exists; for example, one file and
			// no sub-posts shows just the sample.
			if (post.mainPost.attachments.files.size() < 2) {
				final FileMetadata sampleFileMetadata = post.mainPost.getCoverMetadata();
				fragment.sampleImage.loadImage(sampleFileMetadata.originalUrl, sampleFileMetadata.width,
						sampleFileMetadata.height);
				if (!post.subPosts.isEmpty()) {
					fragment.getLookActivity().findViewById(R.id.look_parameter_text).setVisibility(View.VISIBLE);
					final FileMetadata parameterFileMetadata = post.subPosts.get(0).attachments.getFirstPhotoFile()
							.getMetadata();
					fragment.parameterImage.loadImage(parameterFileMetadata.originalUrl, parameterFileMetadata.width,
							parameterFileMetadata.height);
				}
			} else {
				// With two or more files, the first is the sample and the second the parameter;
				// later files are not shown.
				final List<PostBase.PostAttachmentFile> files = post.mainPost.attachments.files;
				final FileMetadata sampleFileMetadata = files.get(0).getMetadata();
				final FileMetadata parameterFileMetadata = files.get(1).getMetadata();
				fragment.getLookActivity().findViewById(R.id.look_parameter_text).setVisibility(View.VISIBLE);

				fragment.sampleImage.loadImage(sampleFileMetadata.originalUrl, sampleFileMetadata.width,
						sampleFileMetadata.height);
				// pendingUrl is set only in this branch, from the first file's original URL.
				LookDetailActivity.pendingUrl = String.valueOf(sampleFileMetadata.originalUrl);
				fragment.parameterImage.loadImage(parameterFileMetadata.originalUrl, parameterFileMetadata.width,
						parameterFileMetadata.height);
			}
		}
	}
}
