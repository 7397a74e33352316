/*
 * Data arrives in two stages: the constructor fills name, title, avatar and banner from the room
 * info, and each refreshLive result then replaces them through bindLive. start stores the
 * scheduler and triggers the first fetch, after which LiveCallback, LiveRefreshRunnable and
 * ScheduledRefreshRunnable repeat the fetch until the scheduler is shut down. Brand data comes
 * separately through BrandInfoCallback, which sets broadcasterInfo and brandCover, and the
 * verified badge through UserInfoCallback. The click helper classes read broadcasterId and
 * broadcasterInfo from this object to call the protected hooks.
 */
package com.renvivel.ycl.pages.live;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.bc.utility.ItemClickManager;
import com.renvivel.ycl.bc.utility.OnItemClickListener;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.network.SimpleDbCache;
import com.pf.common.guava.FutureUtils;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Top toolbar of a live room. It shows the brand cover, broadcaster avatar, name, revenue,
 * title and audience list. After start() it re-fetches the live record on a schedule. Subclasses
 * react to clicks and to the live ending by overriding the empty hooks.
 */
public abstract class LiveTopToolbarViewHolder extends BottomToolbarView implements OnItemClickListener {
    /**
     * Package-visible so BrandInfoCallback can set the cover once the brand list arrives.
     */
    final UICImageView brandCover;
    private final TextView titleView;
    private final View broadcasterInfoView;
    private final UICImageView avatarView;
    private final TextView revenueView;
    private final TextView nameView;
    /**
     * UserInfoCallback shows or hides it according to the creator's userType.
     */
    final UICImageView verifiedBadge;
    private final RecyclerView audienceList;
    /**
     * Last avatar URL shown; it is compared before each load so an unchanged URL is not reloaded.
     */
    private String avatarUrl;
    /**
     * Null until start; LiveRefreshRunnable reads it, so start must run before any refresh result
     * is handled.
     */
    ScheduledExecutorService scheduler;
    private ItemClickManager itemClickManager;
    /**
     * Fixed from the room info and passed to onBroadcasterClicked.
     */
    final long broadcasterId;
    /**
     * Null until BrandInfoCallback finds the brand; it gates the brand click and is compared with
     * brandId to decide whether to fetch the brand list again.
     */
    UserInfo broadcasterInfo;
    /**
     * Starts from the room info and is overwritten by each live record in bindBrand.
     */
    long brandId;
    /**
     * Identifies the live record that refreshLive fetches.
     */
    private final long liveId;

    protected LiveTopToolbarViewHolder(Context context, View rootView, AudienceAdapter audienceAdapter, LiveRoomInfo roomInfo, String bannerpath) {
        super(context, rootView);

        // Set to empty before the check below, so the first non-empty room avatar is always
        // loaded.
        avatarUrl = "";
        broadcasterId = roomInfo.creatorId;
        brandId = roomInfo.brandId;
        liveId = roomInfo.liveId;
        brandCover = (UICImageView) rootView.findViewById(R.id.brandCover);
        titleView = (TextView) rootView.findViewById(R.id.broadcast_title);

        broadcasterInfoView = rootView.findViewById(R.id.broadcaster_info);
        avatarView = (UICImageView) broadcasterInfoView.findViewById(R.id.broadcaster_avatar);
        revenueView = (TextView) broadcasterInfoView.findViewById(R.id.live_revenue);
        nameView = (TextView) broadcasterInfoView.findViewById(R.id.broadcaster_name);
        verifiedBadge = (UICImageView) broadcasterInfoView.findViewById(R.id.img_avatar_checked);

        audienceList = (RecyclerView) rootView.findViewById(R.id.audience_list);

        audienceList.setAdapter(audienceAdapter);

        // If loading throws, the default avatar is shown, but avatarUrl has already been updated,
        // so the same URL is not tried again.
        if (!avatarUrl.equals(roomInfo.avatarUrl) && !TextUtils.isEmpty(roomInfo.avatarUrl)) {
            try {
                avatarUrl = roomInfo.avatarUrl;
                avatarView.setImageURI(Uri.parse(roomInfo.avatarUrl));
            } catch (Throwable e) {
                avatarView.setImageResource(R.drawable.ycl_avatar_default);
            }
        }

        // An empty path or the default cover URL leaves the layout's own image. Otherwise the last
        // four characters become "_b.png", and any failure, including a path shorter than four
        // characters, shows the fallback logo.
        if (!TextUtils.isEmpty(bannerpath) && bannerpath.compareTo(LiveRoomInfo.defaultBrandCoverUrl) != 0) {
            try {
                brandCover.setImageURI(Uri.parse(bannerpath.substring(0, bannerpath.length() - 4) + "_b.png"));
            } catch (Throwable e) {
                brandCover.setImageResource(R.drawable.bc_perfect_logotype);
            }
        }
        nameView.setText(roomInfo.hostName);
        titleView.setText(roomInfo.title);

        // Runs last, after every view it wires has been looked up.
        setupListeners();
    }

    private void setupListeners() {
        brandCover.setOnClickListener(new BrandClickListener(this));
        broadcasterInfoView.setOnClickListener(new BroadcasterAvatarClickListener(this));
        titleView.setOnClickListener(new ContentClickListener(this));

        // Clicks on audience items come back to this object through OnItemClickListener.
        itemClickManager = new ItemClickManager(audienceList);
        itemClickManager.setItemClickListener(this);
    }

    /**
     * The click hooks are empty here; subclasses override them, and the click helper classes call
     * them.
     */
    protected void onContentClicked(View contentView) {
    }

    protected void onBrandClicked(View brandCoverView, String url) {
    }

    protected void onBroadcasterClicked(View broadcasterView, long userId) {
    }

    /**
     * Null records are ignored. Creator and brand are bound first; status 0 or 1 changes nothing
     * more, and any other status calls onLiveEnded, again on every later refresh that still has
     * such a status.
     */
    void bindLive(Live live) {
        if (live != null) {
            bindCreator(live);
            bindBrand(live);

            switch (live.status) {
                case 0:
                case 1:
                    break;
                default:
                    onLiveEnded();
                    break;
            }
        }
    }

    protected void onLiveEnded() {
    }

    private void bindCreator(Live live) {
        nameView.setText(live.creatorName);
        // totalTickets is formatted with %d in the default locale.
        revenueView.setText(String.format("%d", live.totalTickets));

        titleView.setText(live.title);

        // Same check as in the constructor: the avatar is reloaded only when creatorCover is
        // non-empty and differs from the last URL.
        if (!avatarUrl.equals(live.creatorCover) && !TextUtils.isEmpty(live.creatorCover)) {
            try {
                avatarUrl = live.creatorCover;
                Uri uriAvatar = Uri.parse(live.creatorCover);
                avatarView.setImageURI(uriAvatar);
            } catch (Throwable e) {
                avatarView.setImageResource(R.drawable.ycl_avatar_default);
            }
        }

        // Looks up the creator's user info on every refresh so UserInfoCallback can update the
        // verified badge.
        FutureUtils.addCallback(
                SimpleDbCache.getInstance().getUserInfo(live.creatorId),
                new UserInfoCallback(this));
    }

    private void bindBrand(Live live) {
        brandId = live.brandId;
        // The brand list is fetched only when no brand is stored yet or the stored id differs from
        // the record's brandId; a record that keeps brand 7 after 7 was found sends no request.
        if (broadcasterInfo == null || broadcasterInfo.id != brandId) {
            BrandUtils.listAllBrands(AccountManager.getUserId()).done(new BrandInfoCallback(this));
        }
    }

    /**
     * Each call sends one request, and its LiveCallback keeps the periodic cycle going.
     */
    public void refreshLive() {
        NetworkLive.getLive(AccountManager.getAccountToken(), liveId).done(new LiveCallback(this));
    }

    /**
     * Must run before any refresh result is handled, because LiveRefreshRunnable schedules on this
     * scheduler; shutting the scheduler down ends the cycle.
     */
    public void start(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
        refreshLive();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
