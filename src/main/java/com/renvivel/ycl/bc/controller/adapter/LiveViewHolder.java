/*
 * Holds one live-stream row's cover image, subtitle and title views and handles taps on that row.
 * A tap reads the Live stored in the row's tag and requests the current user's brand list. It
 * passes the result to LiveEnterTask, which fills userCache and launches playback.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class LiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final UICImageView image;
    final TextView title;
    final TextView subtitle;
    List<Live> lives;
    final Activity activity;
    /**
     * A ConcurrentHashMap that LiveEnterTask writes to when the brand request completes. It
     * belongs to the holder, so its entries survive while the holder is reused for other rows.
     */
    final Map<Long, UserInfo> userCache = new ConcurrentHashMap<>();

    public LiveViewHolder(View view, Activity activity, List<Live> lives) {
        super(view);
        this.activity = activity;
        this.lives = lives;
        image = (UICImageView) view.findViewById(R.id.search_category_img);
        subtitle = (TextView) view.findViewById(R.id.sharein_category_text);
        title = (TextView) view.findViewById(R.id.search_category_name);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // SearchLiveAdapter.onBindViewHolder sets this tag, and it is null for an empty row. In
        // that case LiveEnterTask only caches the users.
        Live live = (Live) v.getTag();
        BrandUtils.listAllBrands(AccountManager.getUserId()).done(new LiveEnterTask(this, live));
    }

}
