/*
 * Sends the shown post's title as the subject and its content as the text to a share app the user
 * picks.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.view.View;

/**
 * Shares the post's title and text through the system share sheet.
 */
class PostShareClickListener
        implements android.view.View.OnClickListener
{
    PostShareClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        // No post loaded yet: the click does nothing.
        if(detailView.post == null)
        {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, detailView.post.title);
        intent.putExtra(Intent.EXTRA_TEXT, detailView.post.content);
        // The chooser is given a null title, so it shows the platform's default heading.
        detailView.activity.startActivity(Intent.createChooser(intent, null));
    }

    final PostViewHolder detailView;
}
