/*
 * Delete button handler for a look, set only in edit mode, that shows a confirm dialog in the
 * adapter's context. Confirming runs LookDeleteConfirmListener with this listener's adapter and
 * look.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Look;

class LookDeleteClickListener implements View.OnClickListener {
    final MakeupLookAdapter adapter;
    final Look look;

    LookDeleteClickListener(MakeupLookAdapter adapter, Look look) {
        this.adapter = adapter;
        this.look = look;
    }

    @Override
    public void onClick(View v) {
        String content = Globals.getInstance().getString(R.string.ycl_delete_customized_look_dialog_message);

        UserGalleryActivity.showConfirmDialog(adapter.context, content, new LookDeleteConfirmListener(this));

    }
}
