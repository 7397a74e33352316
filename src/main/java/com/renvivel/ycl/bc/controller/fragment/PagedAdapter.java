package com.renvivel.ycl.bc.controller.fragment;

import android.support.v7.widget.RecyclerView;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.callbacks.ItemViewHolder;
import com.renvivel.ycl.callbacks.ListRecyclerViewAdapter;
import com.renvivel.ycl.callbacks.RecyclerItem;
import com.renvivel.ycl.callbacks.ViewHolderFactory;

import java.util.List;

/**
 * An adapter used to fetch items in pages.
 *
 * @param <ITEM>   Type of the adapter items.
 */
public abstract class PagedAdapter<ITEM extends RecyclerItem,VH extends ItemViewHolder> extends ListRecyclerViewAdapter {

    /**
     * Requested page length; a shorter page ends paging. Example: 45 items load as 20, 20, 5 at
     * offsets 0, 20, 40.
     */
    static final int PAGE_SIZE = 20;

    BaseRecyclerFragment fragment;

    int loadedCount;
    /**
     * While set, loadPage does nothing, so requests never overlap. PageLoadCallback clears it.
     */
    boolean loading;
    boolean endReached;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindViewHolder((VH)viewHolder, position);
    }

    /**
     * Constructor to be invoked by child classes.
     *
     * @param fragment        The owning fragment.
     * @param factories Adapter data.
     */
    public PagedAdapter(BaseRecyclerFragment fragment, List<? extends ViewHolderFactory<VH>> factories) {
        super(fragment.getActivity(), factories);
        this.fragment = fragment;
        // The first page is requested here, before subclass field initialisers run, so
        // createPageTask must not rely on subclass fields.
        loadPage();
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {

        super.bindViewHolder((VH)viewHolder, position);

        // Binding a trigger position requests the next page, unless the end is reached or a load
        // is already running.
        if(isLoadTrigger(position) && !endReached) {
            loadPage();
        }
    }

    private void loadPage() {
        if (!loading) {
            // Called at the start of every page load, not only the first.
            fragment.onFirstShown();
            loading = true;
            createPageTask(loadedCount, PAGE_SIZE).done(new PageLoadCallback(this));
        }
    }

    public boolean isEndReached() {
        return endReached;
    }

    /**
     * Invoked when a page has been loaded.
     * @param page The loaded page.
     */
    public abstract void onPageLoaded(List<ITEM> page);

    /**
     * Returns if loading of the page should be triggered by the specified position.
     * @param position An item position.
     * @return So the position should trigger loading?
     */
    public abstract boolean isLoadTrigger(int position);

    /**
     * Creates the task to fetch a page.
     * @param offset Start offset.
     * @param length Length to fetch.
     * @return The created task.
     */
    public abstract BackgroundTask<?, ?, List<ITEM>> createPageTask(int offset, int length);
}
