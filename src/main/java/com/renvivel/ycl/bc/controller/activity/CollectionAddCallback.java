/*
 * Applies a successful add-to-collection result to the look detail screen. It sets the activity's
 * collected flag, recolors the given label and shows a confirmation toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;

class CollectionAddCallback extends AsyncCallback {
	final LookDetailActivity activity;
	final TextView textView;

	CollectionAddCallback(final LookDetailActivity activity, final TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	protected void onDone(final Object result) {
		// The result carries no value, so the cast to Void only routes the call.
		showCollected((Void) result);
	}

	protected void showCollected(final Void result) {
		activity.collected = true;
		textView.setTextColor(activity.getResources().getColor(R.color.ycl_text_style_h));
		Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_user_collection));
	}
}
