/*
 * RecyclerView holder that finds a makeup row's image and text views once when it is built, so
 * binding code can set them without repeated findViewById lookups.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.R;

class MakeupViewHolder extends RecyclerView.ViewHolder {

    final ImageView image;
    final TextView text;

    public MakeupViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.makeup_image);
        text = (TextView) itemView.findViewById(R.id.makeup_text);
    }
}
