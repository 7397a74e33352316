package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.callbacks.RecyclerItem;

/**
 * One entry of the brand editor: a brand, or one of the LOADING and ADD markers. brandId is also
 * the stable item id, so the markers take ids no brand has.
 */
class EditorItem implements RecyclerItem {
    static final EditorItem LOADING = new EditorItem(-1L, null);
    static final EditorItem ADD = new EditorItem(-2L, null);

    final long brandId;
    final UserInfo brand;

    EditorItem(long brandId, UserInfo brand) {
        this.brandId = brandId;
        this.brand = brand;
    }
}
