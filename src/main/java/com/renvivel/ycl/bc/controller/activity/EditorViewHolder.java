package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.callbacks.ItemViewHolder;

/**
 * A row of the brand editor. swiped keeps a brand row slid open on its delete button across
 * rebinds.
 */
class EditorViewHolder extends ItemViewHolder {
    boolean swiped;

    EditorViewHolder(View itemView) {
        super(itemView);
    }

    void bind(BrandEditorActivity.BrandAdapter adapter, int position, boolean endReached) {
    }
}
