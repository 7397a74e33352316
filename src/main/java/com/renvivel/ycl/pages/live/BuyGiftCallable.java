/*
 * Buys one gift for the current live room and blocks until the network answer is ready. The live
 * id is read from the hosting activity's intent, so the page must still be attached.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class BuyGiftCallable implements Callable {
	final GiftFragment page;
	final int giftId;
	final long amount;

	BuyGiftCallable(GiftFragment page, int giftId, long amount) {
		this.page = page;
		this.giftId = giftId;
		this.amount = amount;
	}

	@Override
	public Object call() throws InterruptedException, ExecutionException {
		return this.buyGift();
	}

	public Live.GiftResponse buyGift() throws InterruptedException, ExecutionException {
		// get() blocks the calling thread until the request and the GiftResponseTask step finish.
		return (Live.GiftResponse) NetworkLive
				.buyGift(AccountManager.getAccountToken(), giftId, LiveRoomInfo.fromIntent(page.getActivity().getIntent()).liveId, amount)
				.then(new GiftResponseTask(this)).get();
	}
}
