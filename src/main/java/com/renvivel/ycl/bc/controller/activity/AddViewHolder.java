package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * The "add brand" row; its click action is set by BrandEditorFragment.
 */
class AddViewHolder extends EditorViewHolder {

    AddViewHolder(View itemView) {
        super(itemView);
    }
}
