/*
 * Gift panel for a live page, with a grid of gifts, a send button and a burst-send area that has a
 * countdown. The host must call setGifts before onActivityCreated builds the adapter. It must also
 * call bindViews before a gift is picked, because selection, burst mode and the diamond display
 * use the views it finds. Both send buttons start an asynchronous diamond-balance check through
 * SimpleDbCache. A Handler-driven CountdownRunnable, first posted in onActivityCreated, counts
 * down 3000 ms in 100 ms steps.
 */
package com.renvivel.ycl.pages.live;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live.Gift;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.network.SimpleDbCache;
import widgets.dialogs.AlertDialogBuilder;

import java.util.List;
import java.util.concurrent.Executors;

public class GiftFragment extends Fragment {

	static final long COUNTDOWN_PERIOD = 100;

	private GiftGridAdapter adapter;
	private GridView gridView;
	private List<Live.Gift> gifts;
	Live.Gift selectedGift;
	private View sendButton;
	private View burstContainer;
	private View rootView;
	TextView countDown;

	/**
	 * Shared with CountdownRunnable, which decrements it by 100 per tick and resets it to 3000.
	 */
	long countdownMs = COUNTDOWN_PERIOD * 30;
	Long burstCount = 1L;

	final Handler handler = new Handler();
	final Runnable countdownTick = new CountdownRunnable(this);

	boolean giftChanged;
	Activity activity;

	public GiftFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// This local root is separate from the rootView field, which only bindViews sets.
		View rootView = inflater.inflate(R.layout.gift_gridview, container,
				false);
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();

		if (activity != null) {
			// The adapter gets the list held at this moment, so setGifts has to come first.
			adapter = new GiftGridAdapter(this, activity, gifts);
			if (gridView != null) {
				gridView.setAdapter(adapter);
			}
			gridView.setOnItemClickListener(new GiftItemClickListener(this));
		}
		handler.postDelayed(countdownTick, COUNTDOWN_PERIOD);
	}

	public void setGifts(List<Live.Gift> gifts) {
		this.gifts = gifts;
	}

	public void bindViews(final View view) {
		rootView = view;
		burstContainer = rootView.findViewById(R.id.burst_send_container);
		View burstSend = rootView.findViewById(R.id.burst_send);
		sendButton = rootView.findViewById(R.id.send_btn);
		sendButton.setOnClickListener(new SendGiftClickListener(this));
		countDown = (TextView) rootView.findViewById(R.id.text_count_down);
		burstSend.setOnClickListener(new BurstSendClickListener(this));
	}

	public void onGiftSelected(GridView parent, View view, int position, long id) {
		// The panel's send buttons act on the page where a gift was picked last.
		bindViews(rootView);
		if (adapter.selectedPosition != position) {
			// picking a different gift leaves burst mode
			giftChanged = selectedGift != null && !gifts.get(position).name.equals(selectedGift.name);
			// giftChanged is false on the first pick and when the new gift has the same name, e.g.
			// two entries named "rose"; burst mode then stays.
			if (giftChanged) {
				setBurstMode(false);
			}
			this.selectedGift = gifts.get(position);
			sendButton.setEnabled(true);
			adapter.setSelectedPosition(position);
		}
	}

	final void loadGifts() {
		// directExecutor runs BuyGiftCheckCallback on whichever thread completes the diamond
		// future.
		Futures.addCallback(SimpleDbCache.getInstance().getDiamond(), new BuyGiftCheckCallback(this), MoreExecutors.directExecutor());
	}

	void setBurstMode(boolean enabled) {
		// Burst on: the send button is invisible but keeps its space, and the burst area is shown.
		// Burst off: the send button is visible and the burst area is removed from layout.
		sendButton.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
		burstContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	final ListenableFuture<Live.GiftResponse> submitGiftTask(int updateGold, long giftId) {
		final ListeningExecutorService executor =
				MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
		return executor.submit(new BuyGiftCallable(this, updateGold, giftId));
	}

	void startCountdown(int updateGold) {
		Futures.addCallback(SimpleDbCache.getInstance().getDiamond(), new UpdateGoldCallback(this, updateGold), MoreExecutors.directExecutor());
		// getActivity() must be non-null here, so the fragment has to be attached.
		getActivity().runOnUiThread(new ShowPageRunnable(this, updateGold));
	}

	final void showDiamondCount(int gold) {
		// Uses the root from bindViews; gold 120 is shown as "120".
		TextView diamondView = (TextView) rootView.findViewById(R.id.diamond_count);
		diamondView.setText(String.valueOf(gold));
	}

	final void showBuyGiftDialog() {
		// Reuses the bullet dialog's title and buttons with a gift message; confirm runs
		// ChargeClickListener.
		new AlertDialogBuilder(getActivity())
				.setTitleFromRes(R.string.ycl_insufficient_gold_buy_bullet_dialog_title)
				.setTitleColor(getResources().getColor(R.color.ycl_black))

				.setMessageFromRes(R.string.ycl_insufficient_gold_buy_gift_dialog_message)

				.setPositiveButton(
						R.string.ycl_insufficient_gold_buy_bullet_dialog_confirm,
						new ChargeClickListener(this)
				)
				.setPositiveButtonTextColor(getResources().getColor(R.color.ycl_black))

				.setNegativeButton(R.string.ycl_insufficient_gold_buy_bullet_dialog_cancel, null)
				.show();
	}
}
