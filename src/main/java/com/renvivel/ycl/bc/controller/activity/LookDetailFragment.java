/*
 * Shows a look's sample and parameter images. After the layout is inflated, it binds both image
 * views and requests the complete post for the host activity's post id and the current user.
 * PostLoadCallback fills in the views when the request finishes.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

public class LookDetailFragment extends Fragment {
	UICImageView sampleImage;
	UICImageView parameterImage;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bc_fragment_page_look_detail, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		sampleImage = (UICImageView) view.findViewById(R.id.look_sample);
		parameterImage = (UICImageView) view.findViewById(R.id.look_parameter);
		// The image views are bound before loadPost, so they are already set when the callback
		// uses them.
		loadPost();
	}

	void loadPost() {
		final long postId = getLookActivity().getPostId();
		NetworkPost.queryCompletePostById(AccountManager.getUserId(), postId).done(new PostLoadCallback(this, postId));
	}

	LookDetailActivity getLookActivity() {
		// The host must be a LookDetailActivity, or this cast throws.
		return (LookDetailActivity) getActivity();
	}
}
