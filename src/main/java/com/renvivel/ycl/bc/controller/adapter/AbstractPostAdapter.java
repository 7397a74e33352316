/*
 * Binds Post models into list rows and loads them page by page through an abstract fetchPosts,
 * with report and delete actions that wait for login. bindPostView first detaches any Facebook
 * Audience Network NativeAd left on a recycled row under the post_banner_mask tag key. It then
 * fills the avatar, author, menu button, redirect background, cover and title, storing the Post as
 * the tag of the views it wires. reportPost and deletePost read that tag back and pass it to
 * ReportCallback or DeleteCallback through AccountManager.ensureLoggedIn. loadPosts adds reset
 * handling on top of fetchPosts, while getPosts calls fetchPosts directly.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.FileMetadata;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkCommon.ListResult;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

public abstract class AbstractPostAdapter extends CacheSpec<Post> {

    public Long[] pendingIds;
    public Activity activity;
    /**
     * Stays null unless a subclass assigns it; bindPostView installs whatever value it holds, so
     * null leaves covers with no tap handler.
     */
    protected View.OnClickListener coverClickListener;
    public PostListener postListener;

    /**
     * Report Post
     * @param view: the target view
     */
    protected void reportPost(View view) {
        // The view's tag must be a Post, as set on more_option, post_box and post_cover in
        // bindPostView. Reporting starts only after login succeeds.
        Post post = (Post)view.getTag();
        AccountManager.ensureLoggedIn(activity, new ReportCallback(this, post));
    }

    /**
     * Delete Post
     * @param view: the target view
     */
    protected void deletePost(View view) {
        // Same tag rule as reportPost; DeleteCallback asks for confirmation before any request is
        // sent.
        Post post = (Post)view.getTag();
        AccountManager.ensureLoggedIn(activity, new DeleteCallback(this, post));
    }


    /**
     * bind post view
     * @param model: the object Post
     * @param container: the container view
     */
    @Override
    public void bindPostView(Post model, View container) {
        final View imgBannerMask = container.findViewById(R.id.post_banner_mask);
        // A recycled row may still carry a NativeAd registered to it. Unregistering the ad and
        // clearing the tag detaches that ad from this row's views.
        final Object obj = container.getTag(R.id.post_banner_mask);
        if (obj instanceof com.facebook.ads.NativeAd) {
            com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd)container.getTag(R.id.post_banner_mask);
            nativeAd.unregisterView();
            container.setTag(R.id.post_banner_mask, null);
        }
        if (imgBannerMask != null) {
            imgBannerMask.setClickable(false);
        }

        final View postInfoBar = container.findViewById(R.id.post_info_bar);
        // Forced visible on every bind, so the row does not depend on what it showed before.
        if (postInfoBar != null) {
            postInfoBar.setVisibility(View.VISIBLE);
        }

        final View topPanel = container.findViewById(R.id.post_top_panel);
        if (topPanel != null) {
            topPanel.setVisibility(View.VISIBLE);
        }

        UserInfo creator;
        // Without a creator, a placeholder with id -1, an empty name and userType "Unknown" is
        // used, so the rest of the bind needs no null checks.
        if (model.creator != null) {
            creator = model.creator.toUserInfo();
        }
        else {
            creator = new UserInfo();
            creator.id = -1;
            creator.avatarUrl = null;
            creator.displayName = "";
            creator.userType = "Unknown";
        }

        UICImageView imgAvatar = (UICImageView)container.findViewById(R.id.post_avatar);
        if (imgAvatar != null) {
            imgAvatar.setImageURI(creator.avatarUrl);
            imgAvatar.setOnClickListener(new PostAvatarClickListener(this));
        }

        EmojiconTextView txtAuthor = (EmojiconTextView)container.findViewById(R.id.post_author);
        if (txtAuthor != null && creator != null) {
            txtAuthor.setText(creator.displayName);

            txtAuthor.setOnClickListener(new PostAuthorClickListener(this));
        }

        View moreOr = container.findViewById(R.id.more_option);
        if (moreOr != null) {
            // Creators with userType "CL" get no menu, and INVISIBLE keeps the button's space. For
            // all others, the Post tag lets reportPost and deletePost find the post.
            if ("CL".equals(creator != null ? creator.userType : null)) {
                moreOr.setVisibility(View.INVISIBLE);
            } else {
                moreOr.setVisibility(View.VISIBLE);
                moreOr.setTag(model);
                moreOr.setOnClickListener(new CommentMenuListener(this, creator, moreOr));
            }
        }

        View viewBox = container.findViewById(R.id.post_box);
        if (viewBox != null) {
            // Posts with a redirect URI get the redirect colour. Both branches set the tag and
            // reset the background, so a recycled row does not keep the previous colour.
            if (model.getRedirectUri() != null) {
                viewBox.setBackgroundResource(R.color.bc_issue_redirect);
                viewBox.setTag(model);
            } else {
                viewBox.setBackgroundResource(0);
                viewBox.setTag(model);
            }
        }

        UICImageView imgCover = (UICImageView)container.findViewById(R.id.post_cover);
        if (imgCover != null) {
            Uri coverUri = null;
            Integer width = 0, height = 0;
            String dominantColor = null;

            FileMetadata coverMeta = model.getCoverMetadata();
            // Without metadata the URI stays null and the cover is hidden, so the default width 0,
            // height 0 and null colour never reach loadImage.
            if (coverMeta != null) {
                coverUri = coverMeta.originalUrl;
                width = coverMeta.width;
                height = coverMeta.height;
                dominantColor = coverMeta.dominantedColor;
            }

            if (coverUri != null) {
                Uri imgFile = coverUri;

                // When images are skipped, the cover still shows and loadImage gets a null URI
                // together with the known size and dominant colour.
                if (!Globals.shouldSkipImages()) {
                    imgFile = coverUri;
                } else {
                    imgFile = null;
                }
                imgCover.setVisibility(View.VISIBLE);

                imgCover.loadImage(imgFile,width,height,dominantColor);

                imgCover.setTag(model);
                imgCover.setOnClickListener(coverClickListener);
                imgCover.setOnLongClickListener(new PostLongClickListener(this, model, imgCover));
            } else {
                imgCover.setVisibility(View.GONE);
                imgCover.setOnClickListener(null);
                imgCover.setOnLongClickListener(null);
            }
        }

        TextView txtMsg = (TextView)container.findViewById(R.id.post_title);
        if (txtMsg != null) {
            txtMsg.setText(model.title);
        }
    }

    protected abstract ListResult<Post> fetchPosts(int pageOffset, int pageSize);

    /**
     * Call fetch posts
     * @param offset: the offset for paging
     * @param limit: the limit of returning count
     * @return the ListResult<Post>
     */
    public ListResult<Post> getPosts(int offset, int limit) {
        // Unlike loadPosts, there is no reset handling and no error message.
        return fetchPosts(offset, limit);
    }

    /**
     * Fetch posts; on a reset clear the pending ids and drop a result without entries
     * @param offset: the offset for paging
     * @param limit: the limit of returning count
     * @return the ListResult<Post>
     */
    @Override
    public ListResult<Post> loadPosts(int offset, int limit) {
        ListResult<Post> posts = fetchPosts(offset, limit);

        // Only on a reset can a null page or null results become null with an error; without a
        // reset the fetch result is returned as is.
        if (shouldReset()) {
            pendingIds = null;
            if (((posts == null) || posts.results == null)) {
                // The connection error shows only when the activity is a BaseActivity and the
                // device is offline.
                if (activity instanceof BaseActivity && !NetworkCommon.isNetworkConnected()) {
                    ((BaseActivity)activity).showErrorMessage(activity.getString(R.string.ycl_server_connect_fail));
                }

                posts = null;
            }
        }
        return posts;
    }

    public void refresh() {
        // Asks the list to redraw from its current data; nothing is fetched.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
