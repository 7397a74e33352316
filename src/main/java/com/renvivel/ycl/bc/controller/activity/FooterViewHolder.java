package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * The loading row at the end of the brand editor while more brands may come.
 */
class FooterViewHolder extends EditorViewHolder {

    FooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(BrandEditorActivity.BrandAdapter adapter, int position, boolean endReached) {
        itemView.setVisibility(endReached ? View.GONE : View.VISIBLE);
    }
}
