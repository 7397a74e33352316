/*
 * Loads and shows one tab of a user's gallery, picked by the host UserGalleryActivity's Page, in a
 * multi-column list. setupListView asks the Page for the adapter, the column count and the
 * item-click handler. On resume, on item selection and on a next-page request, loadCurrentPage
 * picks one network call by the adapter's page. It hands the fragment to a callback class, and the
 * callback clears galleryAdapter and refills it. The callbacks reach back through the
 * package-visible galleryAdapter, setRefreshing and showEmptyPage, so they expect the adapter type
 * that their page creates.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.BaseListFragment;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.model.network.NetworkSocial;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

/**
 * Shows one page of the signed-in user's gallery; the page comes from the host
 * UserGalleryActivity, and every refresh reloads the whole page into galleryAdapter.
 */
public class GalleryFragment extends BaseListFragment {
    /**
     * Host activity, set in onCreateView; it is used to find the top bar button and to create the
     * adapter.
     */
    public Activity activity;
    private CLMultiColumnListView galleryListView;
    /**
     * Created by the host's Page in setupListView; the network callbacks clear and refill it and
     * cast it to their page's adapter class.
     */
    public UserGalleryAdapter<?> galleryAdapter;
    /**
     * The top bar's right button of the host, which UserGalleryActivity enables in edit mode.
     */
    View rightButton;
    /**
     * Saved in onAttach; showEmptyPage reads its string resources from it.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach, so the context is in place before any base-class work
        // runs.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_fragment_page_user_gallery, container, false);
        activity = getActivity();
        // Looked up in the activity's views rather than the fragment's, so the host must already
        // have its top bar laid out when this runs.
        rightButton = activity.findViewById(R.id.top_bar_right_icon);
        // Base-class list setup runs before setupListView, which then finds bc_list_view in the
        // same inflated view.
        setupList(inflater, view, null, null);
        setupListView(view);
        attachBottomBar();
        return view;
    }

    /**
     * Only COLLECTION and LIVE have messages; any other page shows the empty state with an empty
     * string.
     */
    void showEmptyPage(final UserGalleryActivity.Page page) {
        String emptyMessage = "";
        if (page == UserGalleryActivity.Page.COLLECTION)
            emptyMessage = context.getResources().getString(R.string.ycl_user_profile_no_my_collection);
        else if (page == UserGalleryActivity.Page.LIVE)
            emptyMessage = context.getResources().getString(R.string.ycl_user_profile_no_my_live);
        showEmptyState(getView().getRootView(), emptyMessage, false, null, null);
        // Reports a finished load to the base list and passes whether the device is offline as the
        // second flag.
        onNetworkResult(true, !NetworkCommon.isNetworkConnected());
    }

    private void setupListView(View view) {
        // The page comes from the host, so this fragment only works inside a UserGalleryActivity;
        // getGalleryActivity casts without checking.
        final UserGalleryActivity.Page page = getGalleryActivity().getPage();
        galleryListView = (CLMultiColumnListView) view.findViewById(R.id.bc_list_view);
        galleryAdapter = page.createAdapter(activity);
        galleryListView.setColumnCount(page.columnNumber);
        galleryListView.setAdapter(galleryAdapter);
        // The Page builds the click handler around this adapter, so the adapter must exist first.
        galleryListView.setOnItemClickListener(page.createViewHolder(galleryAdapter));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so items changed on other screens appear when the user comes
        // back.
        refresh();
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        refresh();
    }

    @Override
    public void loadNextPage() {
        // There is no paging, so a next-page request reloads the whole current page.
        refresh();
    }

    private void refresh() {
        // Clears the refreshing indicator before the request starts; callbacks clear it again when
        // they finish.
        setRefreshing(false);
        loadCurrentPage();
    }

    private void loadCurrentPage() {
        final String accountToken = AccountManager.getAccountToken();
        final Long userId = AccountManager.getUserId();

        // With no signed-in account, nothing is requested and the list keeps whatever it showed.
        if (accountToken == null || userId == null) {
            return;
        }

        // The page fixed when the adapter was created picks the request; any page not listed here
        // falls through to the homepage call.
        if (galleryAdapter.page == UserGalleryActivity.Page.MAKEUP) {
            NetworkPost.listLookPostByUser(userId, null, null, userId, null, null).done(new MakeupPostsCallback(this));
        } else if (galleryAdapter.page == UserGalleryActivity.Page.COLLECTION) {
            NetworkPost.listLikedTarget("Post", userId, userId, null, null).done(new LikedPostsCallback(this));
        } else if (galleryAdapter.page == UserGalleryActivity.Page.LIVE) {
            NetworkLive.listMyLive(accountToken).done(new MyLivesCallback(this));
        } else if (galleryAdapter.page == UserGalleryActivity.Page.USERLIVE) {
            // This request asks for the gallery owner's lives from the host, not for the signed-in
            // user's id.
            NetworkLive.listLiveByUser(accountToken, getGalleryActivity().getGalleryUserId()).done(new UserLivesCallback(this));
        } else {
            NetworkSocial.userHomepage(accountToken, userId).done(new HomepageCallback(this));
        }
    }

    private UserGalleryActivity getGalleryActivity() {
        return (UserGalleryActivity) getActivity();
    }
}
