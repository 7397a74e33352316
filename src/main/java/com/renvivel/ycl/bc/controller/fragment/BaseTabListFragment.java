/*
 * Base for tab fragments that show a list backed by a CacheSpec adapter, and holder of the
 * listeners its views use. Refresh, retry and reload each forward to the adapter when one is set.
 * Scroll-to-top sets autoScrolling, which makes fadeView hide scrollTopView. The scroll listeners
 * show scrollTopView once the first visible item is past 0, and clear autoScrolling when it
 * reaches 0.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

public abstract class BaseTabListFragment extends BaseTabFragment {
    public View emptyView = null;
    public View scrollTopView;

    public View.OnClickListener backClickListener = new ActivityClickListener(this);
    public View.OnClickListener retryClickListener = new TabRetryClickListener(this);

    public ViewGroup contentView;
    /**
     * May be null; each method here that uses it checks for null first.
     */
    public com.renvivel.ycl.bc.controller.adapter.CacheSpec<?> adapter;

    /**
     * Subclasses may override this to supply the adapter; refresh and reload go through it, while
     * retry reads the field directly.
     */
    public com.renvivel.ycl.bc.controller.adapter.CacheSpec<?> getAdapter() {
        return adapter;
    }

    public void refresh() {
        final com.renvivel.ycl.bc.controller.adapter.CacheSpec<?> adapter = getAdapter();
        // Skipped while a load is running, so a refresh never starts a second overlapping load.
        if (adapter != null && !adapter.isLoading()) {
            adapter.load();
        }
    }

    public void reload() {
        final com.renvivel.ycl.bc.controller.adapter.CacheSpec<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.reload(true);
        }
    }

    void scrollToTop(ListView listView) {
        if (listView != null) {
            int firstVisibleItemPosition = listView.getFirstVisiblePosition();
            // Set before scrolling so fadeView keeps scrollTopView hidden during the animation;
            // the scroll listeners clear it once item 0 is first visible.
            autoScrolling = true;
            // Jump close to the top first so the smooth scroll stays short.
            if (firstVisibleItemPosition > 4) {
                // Example: a first visible position of 40 jumps to 4, then smooth-scrolls the last
                // four rows; at 3 no jump happens.
                listView.setSelection(4);
            }
            listView.smoothScrollToPosition(0);
            // After 300 ms the runnable sets the selection to 0, placing the list at the top even
            // if the smooth scroll has not finished.
            listView.postDelayed(new ListScrollToTopRunnable(this, listView), 300);
        }
    }

    void scrollToTop(CLMultiColumnListView multiColumnListView) {
        if (multiColumnListView != null) {
            int firstVisibleItemPosition = multiColumnListView.getFirstVisiblePosition();
            autoScrolling = true;
            // Jump close to the top first so the smooth scroll stays short.
            if (firstVisibleItemPosition > 4) {
                multiColumnListView.setSelection(4);
            }
            multiColumnListView.smoothScrollToPosition(0);
            multiColumnListView.postDelayed(new MultiColumnScrollToTopRunnable(this, multiColumnListView), 300);
        }
    }

    /**
     * True from a scrollToTop call until a scroll listener sees item 0 at the top; while true,
     * fadeView always hides.
     */
    boolean autoScrolling = false;

    private android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);


    protected com.renvivel.ycl.bc.widgetpool.common.ColumnScrollListener plaScrollListener = new TabPlaScrollListener(this);
    private AbsListView.OnScrollListener listScrollListener = new TabListScrollListener(this);


    /**
     * Shows the view with a 300 ms alpha fade from 0 to 1, but only if it is not already visible,
     * so repeated calls do not restart the animation. Hiding uses INVISIBLE, which keeps the
     * view's layout space, with no animation. Null views are ignored.
     */
    protected void fadeView(View view, boolean visibility) {
        if (autoScrolling) {
            visibility = false;
        }
        if (visibility) {
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(view, "alpha", 0F, 1F).setDuration(300).start();
            }
        } else {
            if (view != null && view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }


    private com.renvivel.ycl.bc.widgetpool.common.CompletionCallback multiColumnScrollListener = new RefreshDelegate(this);
    private View.OnClickListener scrollTopClickListener = new ListClickListener(this);

    public void retry() {
        if (adapter != null) {
            adapter.load();
        }
    }

    protected boolean canLoadMore() {
        return false;
    }
}
