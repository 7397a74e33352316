package com.renvivel.ycl.bc.controller.activity;

import com.b.a.a.a.c.p;

/**
 * After a swipe: a left swipe leaves the row open on its delete button, any other result closes
 * it.
 */
class BrandSwipeResultAction extends com.b.a.a.a.c.a.a_2 {
    final BrandEditorActivity.BrandAdapter adapter;
    final EditorViewHolder holder;
    final int result;
    final int position;

    BrandSwipeResultAction(BrandEditorActivity.BrandAdapter adapter, EditorViewHolder holder, int result, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.result = result;
        this.position = position;
    }

    @Override
    protected void a() {
        holder.swiped = result == p.RESULT_SWIPED_LEFT;
        adapter.notifyItemChanged(position);
    }
}
