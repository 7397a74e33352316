/*
 * Handles a tap on the try-look button. It raises the post's look download count by one and
 * redraws the counts at once, and in developer mode it also copies the link. It then records the
 * try and opens the look URI, going through a login check when a user id is stored and directly
 * otherwise.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.network.NetworkLook;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.IntentHelper;

class TryLookClickListener
        implements android.view.View.OnClickListener
{

    TryLookClickListener(PostViewHolder detailview, Uri targetUri)
    {
        super();
        detailView = detailview;
        uri = targetUri;
    }

    public void onClick(View view)
    {
        Post post = detailView.post;
        Long previousCount = post.lookDownloadCount;
        // For example, 7 becomes 8, locally and before any network call. A null count would throw
        // on unboxing.
        post.lookDownloadCount = Long.valueOf(post.lookDownloadCount.longValue() + 1L);
        detailView.bindCountRow(detailView.post);
        detailView.updateCounts(detailView.post);
        if(DebugLog.developerMode)
        {
            // In developer mode, the look link is copied to the clipboard
            ((ClipboardManager)detailView.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, uri.toString()));
        }
        // A positive stored user id goes through ensureLoggedIn, so the try runs once a token is
        // in hand. Zero or below skips login and records the try at once.
        if(Globals.toLong(AccountManager.getUserId()) > 0L)
        {
            AccountManager.ensureLoggedIn(detailView.activity, new TryLookAccountCallback(this));
        } else
        {
            NetworkLook.tryLook(detailView.post.postId);
            IntentHelper.handleUri(detailView.activity, uri, "BeautyCircle", "try_it");
        }
    }

    final PostViewHolder detailView;
    final Uri uri;
}
