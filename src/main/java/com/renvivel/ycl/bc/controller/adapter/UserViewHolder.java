/*
 * Row holder for a user search result that holds the cover image and name views. A tap opens that
 * user's page through ActivityLauncher2, using the id stored as the row's tag.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.User;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.List;

class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final UICImageView image;
    final TextView nameText;
    List<User> users;
    private final Activity activity;

    public UserViewHolder(View view, Activity activity, List<User> users) {
        super(view);
        this.activity = activity;
        this.users = users;
        // Both views come from these two ids, so any layout passed to SearchUserAdapter must
        // contain them.
        image = (UICImageView) view.findViewById(R.id.bc_trending_tag_image);
        nameText = (TextView) view.findViewById(R.id.bc_trending_tag_text);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Long id set in onBindViewHolder; an empty row's null tag opens nothing.
        if (v.getTag() != null) {
            // The boxed Long tag is cast and unboxed to a primitive long for the call, with false
            // passed as the final flag.
            ActivityLauncher2.openUserWithMain(activity, (long) (Long) v.getTag(), false);
        }
    }

}
