/*
 * Grid adapter for one page of gifts. getView reuses cells through a GiftViewHolder stored in the
 * cell's tag. At most one cell is marked as selected: that cell is activated and shows the gift's
 * experience value instead of its gold price. setSelectedPosition moves the selection and redraws
 * the grid.
 */
package com.renvivel.ycl.pages.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.List;

class GiftGridAdapter extends BaseAdapter {
	final GiftFragment page;
	private Context context;
	private final List<Live.Gift> gifts;
	private final LayoutInflater inflater;

	/**
	 * -1 matches no position, so every cell starts unselected.
	 */
	int selectedPosition = -1;// no selection by default

	@Override
	public Object getItem(int position) {
		return this.getGift(position);
	}

	/**
	 * The list is kept, not copied, so later changes to it show once the adapter is notified.
	 */
	GiftGridAdapter(GiftFragment page, Context context, List gifts) {
		super();
		this.page = page;
		this.context = context;
		this.gifts = gifts;

		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	public Live.Gift getGift(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GiftViewHolder holder;
		// A null convertView means a fresh cell. It is inflated, its four views are looked up
		// once, and they are kept in the tag for later reuse.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.view_item_gift, parent, false);
			holder = new GiftViewHolder(this);
			holder.image = (UICImageView ) convertView.findViewById(R.id.gift_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.gift_name);
			holder.creditsView = (TextView) convertView.findViewById(R.id.gift_credits);
			holder.experienceView = (TextView) convertView.findViewById(R.id.gift_experience);

			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		// Activation is set on every bind, because a recycled cell may have been the selected one.
		boolean isSelected = position == selectedPosition;
		convertView.setActivated(isSelected);
        Drawable background = this.page.getActivity().getResources().getDrawable(R.drawable.ycl_image_selector_gift);
        convertView.setBackground(background);
		View creditsView = convertView.findViewById(R.id.gift_credits_container);
		View experienceView = convertView.findViewById(R.id.gift_experience_container);
		// The selected cell hides the gold container and shows experience. For example, with
		// selectedPosition 2, only cell 2 shows gift.exp.
		creditsView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
		experienceView.setVisibility(isSelected ? View.VISIBLE : View.GONE);

		Live.Gift gift = this.getGift(position);

		// gift.image is parsed as a URI on every bind.
		holder.image.setImageURI(Uri.parse(gift.image));
		holder.nameView.setText(gift.name);
		holder.creditsView.setText(String.valueOf(gift.gold));
		holder.experienceView.setText(String.valueOf(gift.exp));
		return convertView;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		// notifyDataSetChanged re-binds every visible cell, which clears the old selection and
		// draws the new one.
		this.notifyDataSetChanged();
	}
}
