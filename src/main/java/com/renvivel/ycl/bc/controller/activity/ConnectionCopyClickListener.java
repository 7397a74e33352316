/*
 * Copies a URI from the clicked view's tag to the system clipboard and confirms this with a toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.renvivel.appnav.Globals;

class ConnectionCopyClickListener implements View.OnClickListener {
    final ConnectionHistoryAdapter adapter;

    ConnectionCopyClickListener(ConnectionHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        // The tag must hold a Uri; ConnectionHistoryAdapter sets it on each row's left panel. The
        // clip is stored with a null label.
        Uri uri = (Uri)v.getTag();
        ClipboardManager clipboard = (ClipboardManager)adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, uri.toString()));
        Globals.showToast("Copy DeepLink to Clipboard: " + uri.toString());
    }
}
