/*
 * Binds live-stream and replay entries into list rows, loads them page by page from an abstract
 * fetch, and starts the matching player when a row is opened. loadPage calls the subclass's
 * fetchLiveList and merges lives with lookbacks, marking the first lookback with status -9999.
 * bindLiveView then fills the avatar, author, cover, title and a styled viewer-count or replay
 * label, and calls loadBrand for the brand badge. Brand details are shared through userInfoCache:
 * BrandLoadCallback fills it from one listAllBrands request, and bindBrand and openLive read it.
 * Every cover tap goes through one LiveItemClickListener, which reads the Live stored in the
 * cover's tag.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.model.Model;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.LiveAudienceActivity;
import com.renvivel.ycl.activity.LiveReplayActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkCommon.ListResult;
import com.renvivel.ycl.bc.model.Live.LiveList;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.pages.live.LiveRoomInfo;
import com.renvivel.ycl.utility.dialog.DisplayUtil;
import com.renvivel.utility.DebugLog;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractLiveAdapter extends ModelListAdapter<Live> {

    /**
     * Public; loadPage resets it to null whenever isCancelled() is true after a fetch.
     */
    public Long[] pendingIds = null;
    protected long pageOffset = 0;
    /**
     * Brand UserInfo keyed by brand id. BrandLoadCallback writes every brand it receives, and
     * loadBrand and openLive read from it. A miss in openLive falls back to the default brand
     * cover.
     */
    final Map<Long, UserInfo> userInfoCache = new ConcurrentHashMap<>();
    /**
     * One instance is shared by every cover view; it finds its row's Live through the view tag set
     * in bindLiveView.
     */
    protected View.OnClickListener coverClickListener = new LiveItemClickListener(this);
    /**
     * Must not be null; it supplies resources, strings and styles and launches the live player.
     */
    public Activity activity;

    @Override
    public void bindView(Live model, View view) {
        bindLiveView(model, view);
    }

    @Override
    protected void onItemClicked(Live model) {
        // Passes the row's model to the onLiveBound hook, which does nothing unless a subclass
        // overrides it.
        onLiveBound(model);
    }

    /**
     * Runs when a row is tapped (the base class's click listeners call onItemLongClicked).
     */
    @Override
    protected void onItemLongClicked(Live model) {
        // Same entry point as a cover tap through LiveItemClickListener.
        openLive(model);
    }

    public AbstractLiveAdapter(Activity activity, ViewGroup container, int viewLayoutResourceId, String endpointUri, LiveListCallback callback) {
        // Page size is fixed at 20; subclasses only choose the layout, endpoint and callback.
        super(activity, container, viewLayoutResourceId, 20, endpointUri, callback);

        // Rejected because bindLiveView and openLive dereference the activity for resources and
        // launching.
        if (activity == null) {
            throw new NullPointerException("The first parameter cannot be null");
        }
        this.activity = activity;
    }

    protected void onLiveBound(Live model) {

    }

    /**
     * The player is chosen by status. Status 2 or -9999 (the value loadPage gives the first
     * lookback) opens LiveReplayActivity on lookbackAddr; any other status opens
     * LiveAudienceActivity on streamAddr. Both branches write the room info into the intent before
     * starting, and a null live does nothing.
     */
    protected void openLive(Live live) {
        if (live != null) {
            if(live.status==2||live.status==-9999) {
                ActivityLauncher launcher = ActivityLauncher.from(getContext()).setTarget(LiveReplayActivity.class);
                launcher.getIntent().setData(live.lookbackAddr).putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3);
                LiveRoomInfo.writeToIntent(live, launcher.getIntent());
                launcher.start();
                DebugLog.log("aaa","this is LiveRePlay");
            }
            else{
                // Present only once a brand load has finished. Before that, for example with
                // brandId 7 not yet cached, LiveRoomInfo.defaultBrandCoverUrl is sent instead.
                UserInfo userInfo = userInfoCache.get(live.brandId);
                ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(LiveAudienceActivity.class);
                launcher.getIntent().setData(live.streamAddr).putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3)
                        .putExtra("INTENT_KEY_BRAND_COVER_URL", userInfo ==null ? LiveRoomInfo.defaultBrandCoverUrl :userInfo .bgImageUrl.toString())
                        .putExtra("disName", live.creatorName)
                        .putExtra("liveId", live.liveId);
                LiveRoomInfo.writeToIntent(live, launcher.getIntent());
                launcher.start();
            }
        }
    }

    /**
     * Fills one row from a Live and tolerates a null model, which gives id -1, an empty name, an
     * empty title and a zero count. Image views are reset in both branches, with listeners cleared
     * and visibility restored, because a recycled row would otherwise keep the previous item's
     * state.
     */
    public void bindLiveView(Live model, View container) {
        // A new snapshot of the creator is built per bind for the avatar and author listeners. The
        // id -1 used for a null model makes both listeners ignore taps, since they require id > 0.
        UserInfo creator = new UserInfo();
        if (model != null) {
            creator.id = model.creatorId;
            if (model.creatorCover != null) {
                creator.avatarUrl = Uri.parse(model.creatorCover);
            }
            creator.displayName = model.creatorName;

            creator.userType=model.creatorName;
        } else {
            creator.id = -1;
            creator.avatarUrl = null;
            creator.displayName = "";

            creator.userType = "Unknown";
        }

        UICImageView imgAvatar = (UICImageView) container.findViewById(R.id.post_avatar);
        if (imgAvatar != null) {
            // With an avatar, a tap opens the creator profile through AvatarClickListener. Without
            // one, the default drawable shows and any listener from a recycled row is removed.
            if (creator.avatarUrl != null) {
                imgAvatar.setImageURI(creator.avatarUrl);
                imgAvatar.setOnClickListener(new AvatarClickListener(this, creator));
            } else {
                imgAvatar.setImageResource(R.drawable.ycl_avatar_default);
                imgAvatar.setOnClickListener(null);
            }
        }

        EmojiconTextView txtAuthor = (EmojiconTextView) container.findViewById(R.id.post_author);

        if (txtAuthor != null && creator != null) {
            txtAuthor.setText(creator.displayName);

            // AuthorClickListener ignores taps when creator.id is not positive, so the null-model
            // row gets a listener that does nothing.
            txtAuthor.setOnClickListener(new AuthorClickListener(this, creator));
        }

        final UICImageView imgCover = (UICImageView) container.findViewById(R.id.post_cover);
        if (imgCover != null) {
            Uri coverUri = null;
            // The cover is built from the same creatorCover string as the avatar.
            if (model != null && model.creatorCover != null) {
                coverUri = Uri.parse(model.creatorCover);
            }

            if (coverUri != null) {
                Uri imgFile = coverUri;

                // When Globals.shouldSkipImages() is true, the cover is still shown and wired but
                // gets a null image URI.
                if (!Globals.shouldSkipImages()) {
                    imgFile=coverUri;
                } else {
                    imgFile = null;
                }
                imgCover.setVisibility(View.VISIBLE);
                imgCover.setImageURI(imgFile);
                // LiveItemClickListener reads this tag to find the Live on a tap.
                imgCover.setTag(model);

                imgCover.setOnClickListener(coverClickListener);

                // A new long-click listener per bind carries this row's model and cover view.
                imgCover.setOnLongClickListener(new CoverLongClickListener(this, model, imgCover));
            } else {
                // No cover: the view is hidden and the listeners left from a previously bound row
                // are dropped.
                imgCover.setVisibility(View.GONE);
                imgCover.setOnClickListener(null);
                imgCover.setOnLongClickListener(null);
            }
        }

        TextView txtTitle = (TextView) container.findViewById(R.id.post_title);
        if (txtTitle != null) {
            txtTitle.setText(model != null ? model.title : "");
        }

        TextView txt_live_count = (TextView) container.findViewById(R.id.live_count);

        if (txt_live_count != null) {
            txt_live_count.setVisibility(View.VISIBLE);
            // With a viewer total, any status other than 2 shows the eye-icon count, and status 2
            // or -9999 then shows the replay label. Status -9999 passes both checks, so its count
            // text is set and then replaced, and playback_div is hidden and then shown. A null
            // model or null totalUsers always gets the count formatted with 0, whatever the
            // status.
            if (model != null && model.totalUsers != null ) {
                if(model.status!=2) {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ycl_live_eye);
                    // ImageSpan takes its size from the drawable bounds, so they are set to the
                    // intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    SpannableString spannableStringBuilder = new SpannableString(String.format(activity.getString(R.string.ycl_live_count), model.totalUsers.intValue()));
                    // a is the full formatted length and ends the last style span. Ranges [0,4)
                    // and [7,a) get TextSize1, and the ImageSpan replaces the character at index 5
                    // with the eye drawable. For a 12-character result, [7,12) is styled. The text
                    // must be at least 7 characters long, or setSpan throws.
                    int a = String.format(activity.getString(R.string.ycl_live_count), model.totalUsers.intValue()).length();
                    spannableStringBuilder.setSpan(new TextAppearanceSpan(activity, R.style.TextSize1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(span, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new TextAppearanceSpan(activity, R.style.TextSize1), 7, a, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt_live_count.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                    TextView playback_div = (TextView) container.findViewById(R.id.playback_div);
                    playback_div.setVisibility(View.GONE);
                }
                if(model.status==2||model.status==-9999) {
                    TextView playback_div = (TextView) container.findViewById(R.id.playback_div);
                    if(model.status==-9999) {
                        container.findViewById(R.id.post_info_bar);
                        int temp = 0;
                        try {
                            // The row's tag must be an Integer. A null or other tag throws here;
                            // the exception is caught and printed, the divider keeps its layout,
                            // and it is still made visible below.
                            temp = (int) container.getTag();
                            // Both branches give the divider full width and a height of 24 scaled
                            // by DisplayUtil. A non-zero tag also adds a top margin of 10 scaled
                            // the same way, and zero gives no margin.
                            if (temp != 0) {
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.scaleToPixels(getContext(), 1, 24.0));
                                lp.setMargins(0, DisplayUtil.scaleToPixels(getContext(), 1, 10.0), 0, 0);
                                playback_div.setLayoutParams(lp);
                            } else {
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.scaleToPixels(getContext(), 1, 24.0));
                                lp.setMargins(0, 0, 0, 0);
                                playback_div.setLayoutParams(lp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        playback_div.setVisibility(View.VISIBLE);
                    }
                    else
                        playback_div.setVisibility(View.GONE);
                    // Only the first four characters of the replay label get TextSize1, so the
                    // string must be at least four characters long.
                    SpannableString spannableStringBuilder = new SpannableString(activity.getString(R.string.ycl_back_video));
                    spannableStringBuilder.setSpan(new TextAppearanceSpan(activity, R.style.TextSize1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt_live_count.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                }
            } else {
                // Null model or unknown viewer total: same eye-icon spans as above, formatted with
                // 0.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ycl_live_eye);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                SpannableString spannableStringBuilder = new SpannableString(String.format(activity.getString(R.string.ycl_live_count), 0));
                int a = String.format(activity.getString(R.string.ycl_live_count), 0).length();
                spannableStringBuilder.setSpan(new TextAppearanceSpan(activity, R.style.TextSize1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(span, 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new TextAppearanceSpan(activity, R.style.TextSize1), 7, a, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_live_count.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            }
        }
        UICImageView imgBrand = (UICImageView) container.findViewById(R.id.live_brand);
        // Runs last; loadBrand returns early for a null model, a brandId of 0 or a layout without
        // live_brand.
        loadBrand(model, imgBrand);
    }

    /**
     * Shows the brand image and links it to the brand's website when one is set. A null or empty
     * URL clears any listener left from a recycled row. Called from loadBrand on a cache hit and
     * from BrandLoadCallback after a fetch.
     */
    void bindBrand(UserInfo userInfo, UICImageView imgBrand) {
        imgBrand.setImageURI(userInfo.bgImageUrl);
        String websiteUrl = userInfo.websiteUrl;
        if (TextUtils.isEmpty(websiteUrl)) {
            imgBrand.setOnClickListener(null);
        } else {
            imgBrand.setOnClickListener(new WebsiteClickListener(this, websiteUrl));
        }
    }

    private void loadBrand(Live model, final UICImageView imgBrand) {
        if (model == null || model.brandId == 0 || imgBrand == null) {
            return;
        }

        // A cache hit binds at once. A miss requests the full brand list for the signed-in user
        // and lets BrandLoadCallback cache all the brands and bind the matching one. Each row
        // bound before the first response arrives sends its own request.
        if (userInfoCache.containsKey(model.brandId)) {
            bindBrand(userInfoCache.get(model.brandId), imgBrand);
        } else {
            BrandUtils.listAllBrands(AccountManager.getUserId())
                    .done(new BrandLoadCallback(this, model, imgBrand));
        }
    }

    /**
     * Implemented by subclasses; a null return makes loadPage return null.
     */
    protected abstract LiveList fetchLiveList(int pageOffset, int limit);

    @Override
    public ListResult<Live> loadPage(int pageOffset, int pageSize) {
        ListResult<Live> listResult = null;
        LiveList liveList = fetchLiveList(pageOffset, pageSize);
        // After a cancellation pendingIds is dropped. If nothing came back while offline, a
        // BaseActivity also shows the connection error.
        if (isCancelled()) {
            pendingIds = null;
            if (liveList == null) {
                if (activity instanceof BaseActivity && !NetworkCommon.isNetworkConnected()) {
                    ((BaseActivity) activity).showErrorMessage(activity.getString(R.string.ycl_server_connect_fail));
                }
                liveList = null;
            }
        }
        // Offline but with a non-null lookbacks list, lives are left out entirely and the method
        // returns here.
        if (!NetworkCommon.isNetworkConnected()){
            ListResult<Live> listResultOffByNet = new ListResult<Live>();
            if(liveList!=null&&liveList.lookbacks!=null) {
                listResultOffByNet.results = liveList.lookbacks;
                if(listResultOffByNet.results.size()>0)
                    listResultOffByNet.results.get(0).status=-9999;
                if (activity instanceof BaseActivity && !NetworkCommon.isNetworkConnected()) {
                    ((BaseActivity) activity).showErrorMessage(activity.getString(R.string.ycl_server_connect_fail));
                }
                return listResultOffByNet;
            }
        }
        ListResult<Live> pageResult = new ListResult<Live>();
        if (liveList != null) {
            // The page holds the fetched lives list itself, so lookbacks are appended into that
            // same list object.
            if(liveList!=null&&liveList.lives!=null)
            pageResult.results = liveList.lives;
            if (liveList.lookbacks != null) {
                for (int k = 0; k < liveList.lookbacks.size(); k++) {
                    if (k == 0) {
                        liveList.lookbacks.get(k).status = -9999;
                        pageResult.results.add(liveList.lookbacks.get(k));
                    } else {
                        pageResult.results.add(liveList.lookbacks.get(k));
                    }
                }
            }
            listResult = pageResult;
         }
        return listResult;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
