/*
 * RecyclerView adapter that shows Live streams in search results through LiveViewHolder rows.
 * setLives replaces the list. Each new holder keeps the list held when it was created, while
 * binding always reads the adapter's current list. Binding stores each row's Live as the item
 * view's tag, and the holder's tap handler reads it from there.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int layoutRes;

    private List<Live> lives;
    protected Activity activity;
    /**
     * Updated on every bind with the position just bound.
     */
    int lastBoundPosition = 0;

    public SearchLiveAdapter(Activity activity, int layoutRes) {
        this.activity = activity;
        this.layoutRes = layoutRes;
    }

    /**
     * Swaps in the list without notifying RecyclerView, so the caller has to signal the change for
     * rows to refresh.
     */
    public void setLives(ArrayList lives) {
        this.lives = lives;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's XML layout params are not applied to
        // the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, null);
        return new LiveViewHolder(view, activity, lives);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveViewHolder viewHolder = (LiveViewHolder) holder;
        // Positions stay below getItemCount, which reads this same list.
        Live live = lives.get(position);
        holder.itemView.setTag(live);
        lastBoundPosition = position;
        // A null live or a missing cover or title clears the image, subtitle and title label
        // instead of throwing.
        if (live == null || live.creatorCover == null || live.title == null) {
            viewHolder.image.setImageURI(null);
            viewHolder.subtitle.setText("");
            viewHolder.title.setText("");
            viewHolder.title.setBackground(null);
        } else {
            viewHolder.image.setImageURI(Uri.parse(live.creatorCover));
            viewHolder.subtitle.setText(live.title);
            // Valid rows show a fixed label string on a rounded blue background.
            viewHolder.title.setText("直播");
            viewHolder.title.setBackgroundResource(R.drawable.bc_general_radius_blue_background);
        }
    }

    @Override
    public int getItemCount() {
        // Before setLives is called the list is null, which reads as zero rows.
        return lives != null ? lives.size() : 0;
    }
}
