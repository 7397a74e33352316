/*
 * Static helpers that make a view visible and attach an animation resource to it. Some call
 * setFillAfter so the end frame stays. Others are chained so a second animation follows the first.
 * chainAnimation puts a SetAnimationOnEndListener holding the loaded second animation on the first
 * animation, and a HideViewAnimationEndListener on the second. showScaleBackground builds a
 * three-step chain: scale_bg, then rotate_anim, then scale_bg2.
 */
package com.renvivel.ycl.bc.utility;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.R;

public class AnimationHelper {
	public static void showScaleLight(Context context, View view) {
		DebugLog.log("devuser", "   --1");
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_light);
		// The listeners are set up before the animation is attached to the view.
		chainAnimation(view, anim, R.anim.scale_light2, context);
		view.setAnimation(anim);
	}

	public static void showScaleBackground(Context context, View view) {
		DebugLog.log("devuser", "   --2");
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_bg);
		Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
		// anim hands off to rotateAnim through AnimationChainListener, and chainAnimation then
		// links rotateAnim to scale_bg2. The order is scale_bg, then rotate_anim, then scale_bg2.
		anim.setAnimationListener(new AnimationChainListener(view, rotateAnim));
		chainAnimation(view, rotateAnim, R.anim.scale_bg2, context);
		view.setAnimation(anim);
	}

	public static void showStarRotate1(Context context, View view) {
		DebugLog.log("devuser", "   --5");
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.star_rotate1);
		// Fill-after keeps the view at the rotation's end state instead of snapping back; the
		// other star helpers do the same.
		anim.setFillAfter(true);
		view.setAnimation(anim);
	}

	public static void showStarRotate2(Context context, View view) {
		DebugLog.log("devuser", "   --6");
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.star_rotate2);
		anim.setFillAfter(true);
		view.setAnimation(anim);
	}

	public static void showStarRotate3(Context context, View view) {
		DebugLog.log("devuser", "   --7");
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.star_rotate3);
		anim.setFillAfter(true);
		view.setAnimation(anim);
	}

	public static void showStarRotate4(Context context, View view) {
		DebugLog.log("devuser", "   --8");
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.star_rotate4);
		anim.setFillAfter(true);
		view.setAnimation(anim);
	}

	public static void showTitleScale(Context context, View view) {
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.titles_cale);
		anim.setFillAfter(true);
		// Unlike the chained helpers, this animation gets a HideViewAnimationListener directly,
		// and fill-after keeps its last frame.
		anim.setAnimationListener(new HideViewAnimationListener(view));
		view.setAnimation(anim);
		DebugLog.log("devuser", "   --3");
	}

	public static void showScale(Context context, View view) {
		view.setVisibility(View.VISIBLE);
		DebugLog.log("devuser", "   --4");
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale);
		chainAnimation(view, anim, R.anim.scale_anim, context);
		view.setAnimation(anim);
	}

	/**
	 * Loads secondAnim by resource id and only sets up listeners; the caller must still attach
	 * firstAnim to the view. An Animation holds a single listener, so any listener already set on
	 * firstAnim is replaced.
	 */
	public static void chainAnimation(View view, Animation firstAnim, int secondAnim, Context context) {
		view.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, secondAnim);
		firstAnim.setAnimationListener(new SetAnimationOnEndListener(view, anim));
		anim.setAnimationListener(new HideViewAnimationEndListener(view));
	}
}
