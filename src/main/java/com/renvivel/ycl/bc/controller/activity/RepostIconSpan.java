/*
 * Text span that draws the repost icon as a square of iconSize pixels. The icon is loaded from the
 * holder's activity resources each time the span asks for it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.renvivel.appnav.R;

class RepostIconSpan extends DynamicDrawableSpan
{

    RepostIconSpan(PostViewHolder detailview, int i, int j)
    {
        // The first argument is the DynamicDrawableSpan vertical alignment; the second is the
        // icon's side length in pixels.
        super(i);
        detailView = detailview;
        iconSize = j;
    }

    public Drawable getDrawable()
    {
        Drawable drawable = detailView.activity.getResources().getDrawable(R.drawable.bc_issue_repost);
        if(drawable != null)
        {
            // Bounds make the icon an iconSize by iconSize square, and a null drawable is returned
            // as it is.
            drawable.setBounds(0, 0, iconSize, iconSize);
        }
        return drawable;
    }

    final PostViewHolder detailView;
    final int iconSize;
}
