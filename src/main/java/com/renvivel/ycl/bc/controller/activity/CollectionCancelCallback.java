/*
 * Applies a cancelled collection to the look detail screen, like the add callback does for an add.
 * It clears the activity's collected flag, sets the label's other text color and shows a cancel
 * toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;

class CollectionCancelCallback extends AsyncCallback {
	final LookDetailActivity activity;
	final TextView textView;

	CollectionCancelCallback(final LookDetailActivity activity, final TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	protected void onDone(final Object result) {
		// The result carries no value, so the cast to Void only routes the call.
		showCancelled((Void) result);
	}

	protected void showCancelled(final Void result) {
		activity.collected = false;
		textView.setTextColor(activity.getResources().getColor(R.color.ycl_text_style_d));
		Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_user_cancel_collection));
	}
}
