/*
 * When the avatar in view finishes loading, a blurred copy is drawn into the separate imageView
 * held here. The source is always the stored view, not the callback's argument, and the blur
 * arguments are fixed.
 */
package com.renvivel.ycl.activity;

import android.widget.ImageView;

import com.renvivel.ycl.bc.widgetpool.common.OnImageLoadedListener;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.utility.ImageBlur;

class LiveAvatarLoader implements OnImageLoadedListener {
  final LiveAudienceActivity activity;
  final UICImageView view;
  final ImageView imageView;

  LiveAvatarLoader(LiveAudienceActivity activity, UICImageView view, ImageView imageView) {
    this.activity = activity;
    this.view = view;
    this.imageView = imageView;
  }

  @Override
  public void onImageLoaded(ImageView imageView) {
    // The ImageView passed to this method is not used: the stored view is the source and the
    // stored imageView is the target.
    ImageBlur.blurInto(view, this.imageView, 0.5f, 4, false);
  }
}
