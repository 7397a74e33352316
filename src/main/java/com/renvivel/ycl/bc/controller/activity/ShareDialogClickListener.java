/*
 * Builds and shows a dialog listing further sign-in services on the register screen. A pick is
 * handled by ShareDialogItemListener, which receives the dialog to close it and the adapter to
 * look up the choice.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.adapter.ShareLoginAdapter;

class ShareDialogClickListener implements View.OnClickListener{

    final RegisterActivity activity;

    ShareDialogClickListener(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.bc_dialog_share_to_opt);
        // The layout's itemMore row is hidden in this dialog, and its description is set to the
        // register-more text.
        dialog.findViewById(R.id.itemMore).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.bc_dialog_desc)).setText(R.string.bc_register_more);
        ShareLoginAdapter shareLoginAdapter = new ShareLoginAdapter(activity);
        ListView listView = (ListView) dialog.findViewById(R.id.content_list);
        listView.setAdapter(shareLoginAdapter);
        listView.setOnItemClickListener(new ShareDialogItemListener(this, dialog, shareLoginAdapter));
        // Sets the window background to a transparent color in place of the default dialog
        // background.
        dialog.getWindow().setBackgroundDrawableResource(R.color.bc_color_transparent);
        dialog.show();
    }
}
