package com.renvivel.ycl.bc.controller.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvivel.appnav.R;
import com.renvivel.ycl.callbacks.ViewHolderFactory;

/**
 * getItemViewType returns these ordinals, and the adapter is given values() in declaration order.
 * Reordering the constants changes the view type ids.
 */
enum BrandEditorActivity$BrandAdapter$ViewType implements ViewHolderFactory<EditorViewHolder>
{
	FOOTER
	{
		@Override
		public EditorViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
		{
			return createFooterHolder(inflater, parent);
		}
		
		public EditorViewHolder createFooterHolder(LayoutInflater inflater, ViewGroup parent)
		{
			// attachToRoot is false because RecyclerView attaches holder views itself. The parent
			// is passed only for layout params.
			return new FooterViewHolder(inflater.inflate(R.layout.bc_view_footer_no_bottom_padding, parent, false));
		}
	},
	ADD
	{
		@Override
		public EditorViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
		{
			return createAddHolder(inflater, parent);
		}
		
		public EditorViewHolder createAddHolder(LayoutInflater inflater, ViewGroup parent)
		{
			return new AddViewHolder(inflater.inflate(R.layout.ycl_view_item_editor_brand_add, parent, false));
		}
	},
	BRAND
	{
		@Override
		public EditorViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
		{
			return createBrandHolder(inflater, parent);
		}
		
		public EditorViewHolder createBrandHolder(LayoutInflater inflater, ViewGroup parent)
		{
			return new BrandViewHolder(inflater.inflate(R.layout.ycl_view_item_editor_brand, parent, false));
		}
	};
}
