/*
 * Wraps a call to the page's showDiamondCount with a fixed position, so it can be posted as a
 * Runnable.
 */
package com.renvivel.ycl.pages.live;

class ShowPageRunnable implements Runnable {
	final GiftFragment page;
	final int position;

	ShowPageRunnable(GiftFragment fragment, int position) {
		this.page = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		page.showDiamondCount(position);
	}

}
