/*
 * Holds one audience-list row for a RecyclerView, looking up its avatar image view once at
 * construction so binding code can reuse it.
 */
package com.renvivel.ycl.pages.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class AvatarViewHolder extends RecyclerView.ViewHolder {
    final UICImageView avatar;

    public AvatarViewHolder(View itemView) {
        super(itemView);
        avatar = (UICImageView) itemView.findViewById(R.id.avatar);
    }
}
