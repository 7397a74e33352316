/*
 * Shows the audience of one live room as a RecyclerView of avatars. The liveId fixed at creation
 * is what setExecutor loads through NetworkLive.listLiveUsers and UserListCallback, so the adapter
 * shows nothing until setExecutor is called. Each row binds one User from the users list, and a
 * user with no cover gets the default avatar drawable.
 */
package com.renvivel.ycl.pages.live;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.User;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class AudienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ScheduledExecutorService executor ;
    private final long liveId;
    public static AudienceAdapter create(Activity activity,long liveId) {
        return new AudienceAdapter(activity,liveId);
    }


    /**
     * Starts empty, so getItemCount is 0 until users are added.
     */
    List<User> users = new ArrayList<>();
    /**
     * The context argument is not kept; only liveId is stored.
     */
    private AudienceAdapter(Context context,long liveId) {
        this.liveId = liveId;

    }


    /**
     * Asynchronous. The result arrives through UserListCallback, which posts an update through
     * Globals.runOnUiThread.
     */
    void loadUsers(long liveId){
        NetworkLive.listLiveUsers(AccountManager.getAccountToken(), liveId).done(new UserListCallback(this,liveId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())  .inflate(R.layout.ycl_view_item_audience, parent, false)  ;
        return   new AvatarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder makes an AvatarViewHolder for every viewType.
        AvatarViewHolder avatar = ((AvatarViewHolder) holder);
        User u = users.get(position);
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the default
        // drawable.
        if (TextUtils.isEmpty(u.cover)){
            avatar.avatar.setImageResource(R.drawable.ycl_avatar_default);
        }else {
            avatar.avatar.setImageURI(Uri.parse(u.cover));
        }
    }



    @Override
    public int getItemCount() {
        return users.size();
    }

    public User getUser(int p){
        return users.get(p);
    }

    /**
     * Storing the executor also starts the audience load for the liveId given at creation.
     */
    public void setExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
        loadUsers(liveId);
    }
}
