package com.renvivel.ycl.bc.controller.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.SearchListActivity;
import com.renvivel.ycl.bc.controller.adapter.ModelListAdapter;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.ycl.bc.widgetpool.common.BiDirectionSwipeRefreshLayout;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;
import com.renvivel.ycl.bc.widgetpool.common.ColumnScrollListener;
import com.renvivel.ycl.bc.widgetpool.common.CompletionCallback;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

/**
 * This class provides a base fragment for list views.
 */
public abstract class BaseListFragment extends BaseBottomBarFragment {
    /**
     * The list data adapter.
     */
    public ModelListAdapter<?> adapter;

    /**
     * Header view.
     */
    public View headerView;

    /**
     * Footer view.
     */
    public View footerView;

    /**
     * List view.
     */
    public ViewGroup listView;

    /**
     * To top button.
     */
    public View toTopButton;

    /**
     * A flag used to indicate whether the list view is scrolling.
     */
    boolean scrolling = false;

    /**
     * Title on the top-view.
     */
    public String title = null;

    /**
     * Empty state layout.
     */
    public View emptyLayout = null;

    /**
     * Swipe to refresh layout.
     */
    public BiDirectionSwipeRefreshLayout refreshLayout;

    /**
     * Footer waiting cursor.
     */
    public View footerWaitingCursor;

    /**
     * Last empty state that was applied. onNetworkResult replays it once the connection is back,
     * replacing the connection-failure text.
     */
    private String emptyMessage;
    private boolean emptyActionVisible;
    private String emptyActionText;
    private View.OnClickListener emptyActionListener;

    // Scroll listener.
    private AbsListView.OnScrollListener listScrollListener = new ListScrollListener(this);

    // Multi-column scroll listener.
    protected ColumnScrollListener refreshScrollListener = new PlaScrollListener(this);

    // Pull to refresh listener.
    private SwipeRefreshLayout.OnRefreshListener pullRefreshListener = new PullRefreshListener(this);

    // Load next listener.
    private CompletionCallback loadNextListener = new LoadNextListener(this);

    // To top listener.
    private View.OnClickListener toTopClickListener = new ToTopClickListener(this);

    // Record button listener.
    public View.OnClickListener recordClickListener = new RecordClickListener(this);

    // Retry button listener.
    public View.OnClickListener retryClickListener = new RetryClickListener(this);

    /**
     * Setups the list view object.
     *
     * @param inflater       The inflater used to inflate views.
     * @param v              The root view.
     * @param headerResource Header view resource ID.
     * @param footerResource Footer view resource ID.
     */
    public void setupList(LayoutInflater inflater, View v, Integer headerResource, Integer footerResource) {

        // Bails out if no inflater or no view.
        if (inflater == null || v == null)
            return;

        // Finds the list view.
        listView = (ViewGroup) v.findViewById(R.id.bc_list_view);

        // Everything below depends on the list view. Without it the header, footer, cursor and
        // refresh layout stay unset.
        if (listView != null) {

            // Inflated with the list as parent but not attached (false). Attachment happens below,
            // by list type.
            if (headerResource != null) {
                headerView = inflater.inflate(headerResource, listView, false);
            }

            if (footerResource != null) {
                footerView = inflater.inflate(footerResource, listView, false);
            }

            // Adds header and footer, if any.
            Class<?> expectedClass = ListView.class;
            Class<?> actualClass = listView.getClass();


            // ListView and CLMultiColumnListView have separate header, footer and scroll-listener
            // calls, so the concrete class picks the path. Any other ViewGroup gets inflated views
            // that are never added and no scroll listener.
            if (expectedClass.isAssignableFrom(actualClass)) {

                // Header and footer are added as non-selectable rows (false).
                if (headerResource != null && headerView != null) {
                    ((ListView) listView).addHeaderView(headerView, null, false);
                }

                if (footerResource != null && footerView != null) {
                    ((ListView) listView).addFooterView(footerView, null, false);
                }

                // Assigns scroll listener.
                ((ListView) listView).setOnScrollListener(listScrollListener);
            } else if (CLMultiColumnListView.class.isAssignableFrom(actualClass)) {

                if (headerResource != null && headerView != null) {
                    ((CLMultiColumnListView) listView).addHeaderViewWithData(headerView, null, false);
                }

                if (footerResource != null && footerView != null) {
                    ((CLMultiColumnListView) listView).addFooterViewWithData(footerView, null, false);
                }

                // Assigns scroll listener.
                ((CLMultiColumnListView) listView).setOnScrollListener(refreshScrollListener);
            }

            // Gets the footer cursor in order to show the loading footer during next page loads.
            if (footerView != null) {
                footerWaitingCursor = footerView.findViewById(R.id.bc_footer_waiting_cursor);
            }

            // Inside SearchListActivity no refresh layout is set up, so pull-to-refresh and
            // load-next stay unwired there.
            Activity activity = getActivity();

            if (!(activity instanceof SearchListActivity)) {

                // Uses the root to find and setup the refresh layout object.
                refreshLayout = (BiDirectionSwipeRefreshLayout) v.findViewById(R.id.bc_pull_to_refresh_layout);

                if (refreshLayout != null) {
                    // The same colour resource fills all four slots, so the indicator uses a
                    // single colour.
                    refreshLayout.setColorSchemeResources(R.color.bc_color_main_style, R.color.bc_color_main_style, R.color.bc_color_main_style, R.color.bc_color_main_style);
                    refreshLayout.setEnabled(true);
                    refreshLayout.setOnRefreshListener(pullRefreshListener);
                    refreshLayout.setOnLoadNextListener(loadNextListener);
                    // Ties the refresh and load-next gestures to this list.
                    refreshLayout.setTarget(listView);
                }
            }
        }
    }

    /**
     * Sets the refreshing state for pull-refresh.
     *
     * @param refreshing So we refreshing?
     */
    public void setRefreshing(final boolean refreshing) {

        // Gets the activity object.
        Activity host = getActivity();

        // With no host activity the request is dropped. runOnUiThread lets callers on background
        // threads request the change.
        if (host != null) {

            // Executes on UI thread.
            host.runOnUiThread(new RefreshingTask(this, refreshing));
        }
    }

    /**
     * Sets the footer visible for the auto loading.
     *
     * @param visible Is loading?
     */
    public void setFooterVisible(final boolean visible) {

        // Gets the activity object.
        Activity host = getActivity();

        // With no host activity the request is dropped. The task itself checks footerWaitingCursor
        // when it runs.
        if (host != null) {
            host.runOnUiThread(new FooterVisibilityTask(this, visible));
        }
    }

    /**
     * Returns the associated adapter.
     *
     * @return The associated adapter.
     */
    public ModelListAdapter<?> getAdapter() {

        return adapter;
    }

    /**
     * Invoked by pull-to-refresh.
     */
    public void loadNextPage() {

        // Gets access to the adapter.
        ModelListAdapter<?> adapter = getAdapter();

        // Cancels the adapter's loading unless it is already cancelled. Pull-to-refresh routes
        // here.
        if (adapter != null && !adapter.isCancelled()) {

            adapter.cancelLoading();
        }
    }

    /**
     * Invoked when the next page is requested.
     */
    public void reloadAdapter() {

        // Gets access to the adapter.
        ModelListAdapter<?> adapter = getAdapter();

        // Marks the adapter as having more data. The load-next listener routes here.
        if (adapter != null) {

            adapter.setHasMore(true);
        }
    }

    /**
     * Configures empty layout.
     *
     * @param emptyLayout     The root view holding the to-top button.
     * @param emptyTextVisible Does empty text visible?
     * @param loadingEnabled Does loading enabled?
     * @param emptyTextCentered Is empty text centered?
     * @param title The top-view title.
     */
    public void configureEmptyLayout(View emptyLayout, boolean emptyTextVisible, boolean loadingEnabled, boolean emptyTextCentered, String title) {

        // emptyLayout must not be null: it is dereferenced below without a check. These flags are
        // stored first either way.
        this.emptyTextCentered = emptyTextCentered;
        this.emptyTextVisible = emptyTextVisible;
        this.loadingEnabled = loadingEnabled;

        // Configures the to top button.
        toTopButton = emptyLayout.findViewById(R.id.to_top_btn);

        // The button starts INVISIBLE, keeping its space, and is shown later by the scroll
        // listeners or by updateToTopVisibility.
        if (toTopButton != null) {
            toTopButton.setVisibility(View.INVISIBLE);
            toTopButton.setOnClickListener(toTopClickListener);
        }

        // Assigns title.
        this.title = title;
    }

    /**
     * Helper method to scroll back to top of the list smoothly.
     *
     * @param view The ListView object.
     */
    void scrollListToTop(final ListView view) {

        // Checks the parameter.
        if (view != null) {

            // Jumps closer to the top first when far away from it.
            final int SMOOTH_THRESHOLD = 4;
            // Example: first visible position 30 jumps to 4, then smoothly scrolls the last 4
            // rows. At 4 or less it scrolls smoothly the whole way.
            int topIndex = view.getFirstVisiblePosition();

            // Disables fading of the to-top button while scrolling to top.
            scrolling = true;

            if (topIndex > SMOOTH_THRESHOLD) {
                view.setSelection(SMOOTH_THRESHOLD);
            }

            view.smoothScrollToPosition(0);
            // After 300 ms, setSelection(0) forces the exact top in case the smooth scroll stopped
            // short.
            view.postDelayed(new ListScrollToTopTask(this, view), 300);
        }
    }

    /**
     * Helper method to scroll back to top of the list smoothly.
     *
     * @param view The multi-column list view.
     */
    void scrollMultiColumnToTop(final CLMultiColumnListView view) {

        // Checks the parameter.
        if (view != null) {

            // Jumps closer to the top first when far away from it.
            final int SMOOTH_THRESHOLD = 4;
            // Same jump-then-smooth scheme as scrollListToTop: position 30 jumps to 4 first.
            int topIndex = view.getFirstVisiblePosition();

            // Disables fading of the to-top button while scrolling to top.
            scrolling = true;

            if (topIndex > SMOOTH_THRESHOLD) {
                view.setSelection(SMOOTH_THRESHOLD);
            }

            view.smoothScrollToPosition(0);
            view.postDelayed(new MultiColumnScrollToTopTask(this, view), 300);
        }
    }

    /**
     * Shows error dialog.
     *
     * @param message The error message.
     */
    void showErrorDialog(String message) {

        MessageButton confirmButton = new MessageButton(Globals.getInstance().getString(R.string.ycl_dialog_confirm), null, true, MessageButton.highlightTextColor);

        new SimpleMessageDialogBuilder(getContext(), false).
                setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON).
                setPositiveButton(confirmButton).
                setMessage(message, MessageButton.defaultTextColor).
                build().show();
    }

    /**
     * Shows authenticate dialog.
     *
     * @param message The error message.
     */
    void showAuthDialog(String message) {

        MessageButton confirmButton = new MessageButton(Globals.getInstance().getString(R.string.ycl_dialog_confirm), null, true, MessageButton.highlightTextColor);

        new SimpleMessageDialogBuilder(getContext(), false).setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON).
                setPositiveButton(confirmButton).setTitle(Globals.getInstance().getString(R.string.ycl_live_need_authentication), MessageButton.defaultTextColor).
                setMessage(message, MessageButton.defaultTextColor).
                build().show();
    }

    /**
     * Helper function to show/hide a view using a fade effect.
     *
     * @param target  The target view to be shown or hidden.
     * @param visible Does it show or hide the target view?
     */
    protected void showWithFade(View target, boolean visible) {

        // While a scroll-to-top is running, the target is always hidden. The fade only runs when
        // the target was not already visible, so repeated calls do not restart it.
        if (!scrolling && visible) {

            if (target != null && target.getVisibility() != View.VISIBLE) {

                target.setVisibility(View.VISIBLE);

                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(target, "alpha", 0, 1);
                fadeInAnimator.setDuration(300);
                fadeInAnimator.start();
            }

        } else if (target != null && target.getVisibility() != View.INVISIBLE) {

            // INVISIBLE keeps the layout space, and hiding is immediate, without a fade.
            target.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Updates the visibility of the to-top button.
     *
     * @param listView  The list view.
     * @param toTopView The to-top view.
     */
    public void updateToTopVisibility(final View listView, final View toTopView) {

        // Checks the parameters.
        if (listView != null && toTopView != null) {

            // Checks position and updates button visibility.
            toTopView.post(new ToTopVisibilityUpdater(this, listView, toTopView));
        }
    }

    /**
     * view must not be null. emptyLayout is replaced on each call, and becomes null if the view
     * has no R.id.empty_layout, in which case setEmptyState does nothing.
     */
    public void showEmptyState(View view, String message, boolean actionVisible, String actionText, View.OnClickListener actionListener) {

        emptyLayout = view.findViewById(R.id.empty_layout);
        setEmptyState(message, actionVisible, actionText, actionListener);
    }

    public void setEmptyState(String message, boolean actionVisible, String actionText, View.OnClickListener actionListener) {

        // Values are stored only when a layout exists, so onNetworkResult replays the last state
        // actually applied.
        if (emptyLayout != null) {
            emptyMessage = message;
            emptyActionVisible = actionVisible;
            emptyActionText = actionText;
            emptyActionListener = actionListener;
            DialogUtils.updateEmptyLayout(emptyLayout, message, actionVisible, actionText, actionListener);
        }
    }

    /**
     * The retry button routes here and cancels the adapter's loading.
     */
    public void refreshContent() {

        if (adapter != null) {
            adapter.cancelLoading();
        }
    }

    // Notifies items visibility changes due to whether network connection exists or not.
    public void onNetworkResult(final boolean available, boolean offline) {

        // The message depends on the connection state checked now, while visibility follows the
        // available argument. Visibility is set in a posted task.
        if (emptyLayout != null) {

            if (!(NetworkCommon.isNetworkConnected())) {
                DialogUtils.updateEmptyLayout(emptyLayout, getString(R.string.ycl_server_connect_fail), retryClickListener);
            } else {
                DialogUtils.updateEmptyLayout(emptyLayout, emptyMessage, emptyActionVisible, emptyActionText, emptyActionListener);
            }

            // Changes view visibility.
            emptyLayout.post(new EmptyLayoutVisibilityTask(this, available));
        }
    }
}
