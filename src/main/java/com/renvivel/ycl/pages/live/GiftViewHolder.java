/*
 * Holds the image, name, gold and experience views of one gift cell, so GiftGridAdapter looks them
 * up once per cell.
 */
package com.renvivel.ycl.pages.live;

import android.widget.TextView;

import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class GiftViewHolder {
	final GiftGridAdapter adapter;
	UICImageView image;
	TextView nameView;
	TextView creditsView;
	TextView experienceView;

	GiftViewHolder(GiftGridAdapter adapter) {
		this.adapter = adapter;
	}
}
