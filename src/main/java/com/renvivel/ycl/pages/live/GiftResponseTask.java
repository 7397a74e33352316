/*
 * Step chained after the buy-gift request by BuyGiftCallable. processResponse returns the response
 * unchanged, so the chain's result is the GiftResponse from the network.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.BackgroundTask;

class GiftResponseTask extends BackgroundTask {
	final BuyGiftCallable parent;

	GiftResponseTask(BuyGiftCallable buyGiftCallable) {
		parent = buyGiftCallable;
	}

	@Override
	protected Object doInBackground(Object result) {
		return this.processResponse((Live.GiftResponse) result);
	}

	protected Live.GiftResponse processResponse(Live.GiftResponse result) {

		return result;

	}
}
