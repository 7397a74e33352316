/*
 * RecyclerView adapter that shows User search results through UserViewHolder rows. setUsers
 * replaces the list, and each new holder keeps the list held when it was created. Binding fills
 * the cover image and name and stores the user's id as the row tag, which the holder's tap handler
 * reads.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycl.bc.model.User;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int layoutRes;

    private List<User> users;
    protected Activity activity;
    int lastBoundPosition = 0;

    public SearchUserAdapter(Activity activity, int layoutRes) {
        this.layoutRes = layoutRes;
        this.activity = activity;
    }

    public void setUsers(ArrayList users) {
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets the parent's layout
        // params, and RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new UserViewHolder(view, activity, users);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder viewHolder = (UserViewHolder) holder;
        User user = users.get(position);
        // The tag stores the user's id, not the User, and UserViewHolder reads it back as a Long.
        holder.itemView.setTag(user != null ? user.id : null);
        lastBoundPosition = position;
        // A missing cover or name blanks both views, so a recycled row shows no earlier user's
        // data.
        if (user == null || user.cover == null || user.name == null) {
            viewHolder.image.setImageURI(null);
            viewHolder.nameText.setText("");
        } else {
            viewHolder.image.setImageURI(Uri.parse(user.cover));
            viewHolder.nameText.setText(user.name);
        }
    }

    @Override
    public int getItemCount() {
        // Before setUsers is called the list is null, which reads as zero rows.
        return users != null ? users.size() : 0;
    }
}
