package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Removes the brand of a slid-open row; the adapter then saves the new list.
 */
class BrandDeleteClickListener implements View.OnClickListener {
    final BrandEditorActivity.BrandAdapter adapter;
    final BrandViewHolder holder;

    BrandDeleteClickListener(BrandEditorActivity.BrandAdapter adapter, BrandViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.swiped = false;
        adapter.removeItem(holder.getAdapterPosition());
    }
}
