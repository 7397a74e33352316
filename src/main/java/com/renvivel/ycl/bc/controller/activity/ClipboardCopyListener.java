/*
 * Copies the text stored in a clicked view's tag to the clipboard and shows the same text in a
 * toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.renvivel.appnav.Globals;

class ClipboardCopyListener implements View.OnClickListener{

    final SystemInfoActivity activity;
    ClipboardCopyListener(SystemInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
             // The tag is expected to hold a String; a null view skips both the copy and the
             // toast.
             String text = (String)(view.getTag());
            ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text.toString()));
            Globals.showToast(text.toString());
        }
    }
}
