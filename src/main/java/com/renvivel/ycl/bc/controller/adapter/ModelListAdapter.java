/*
 * Shows models of type T in a ListView or CLMultiColumnListView and keeps a cache, keyed by each
 * model's key, beside the adapter's list, so models with a key already present are refused.
 * getView inflates rows, binds them through the subclass's bindView and starts loading the next
 * page when the last row is shown. Pages load in ListLoader tasks on a traced executor, and
 * loadTasks holds them by page number. cancelLoading cancels those tasks, resets paging and starts
 * again from page 0. At construction the class finds T's Class from its own generic superclass,
 * and subclasses supply loadPage, bindView and the click handlers.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;
import com.renvivel.ycl.bc.widgetpool.common.ColumnItemClickListener;
import com.renvivel.ycl.bc.widgetpool.common.ColumnItemLongClickListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class ModelListAdapter<T extends Model> extends ArrayAdapter {

    public boolean enabled = false;
    protected LiveListCallback listener = null;

    /**
     * Keyed by the decimal string of getKey(). addModel and insertModel check it to refuse
     * duplicates, and removeModel and clear keep it matched to the list.
     */
    protected Map<String, T> cache = new HashMap<String, T>();

    // loading
    TreeMap<Integer, AsyncTask<Void, Void, NetworkCommon.ListResult<T>>> loadTasks = new TreeMap<Integer, AsyncTask<Void, Void, NetworkCommon.ListResult<T>>>();
    /**
     * Defaults to 20; the constructor replaces it only with values above 10.
     */
    int pageSize = 20;
    /**
     * Set by cancelLoading; while it is true, getView starts no page loads.
     */
    boolean cancelled = false;
    /**
     * getView triggers loading only while this is true; setHasMore changes it.
     */
    boolean hasMore = true;
    private boolean loadingEnabled = true;
    /**
     * Page number used as the loadTasks key; cancelLoading resets it to 0.
     */
    int page = 0;
    int loadedCount = 0;

    // filter
    private ListCacheLoader filter;

    /**
     * Inflated by getView when no recycled row is given.
     */
    final private int layoutResId;

    /**
     * Set at construction and on each cancelLoading; isStale measures from it.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    public boolean dirty = false;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    Context context;
    protected Resources resources;

    /**
     * Found by reflection in the constructor.
     */
    private Class<T> modelClass;

    /*****************************************
     * listener for List view
     *****************************************/

    private AdapterView.OnItemClickListener itemClickListener = new AdapterItemClickListener(this);
    /**
     * ListView listeners; the two below are for CLMultiColumnListView, and attachToView installs
     * the pair that matches the view type.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterItemLongClickListener(this);

    /*****************************************
     * listener for Multi column list view
     *****************************************/
    private ColumnItemClickListener columnItemClickListener = new PlaItemClickListener(this);
    private ColumnItemLongClickListener columnItemLongClickListener = new PlaItemLongClickListener(this);

    /**
     * ArrayAdapter's add, insert and remove go through the model methods so the key cache changes
     * along with the list.
     */
    @Override
    public void add(Object model) {
        addModel((T) model);
    }

    @Override
    public void insert(Object object, int index) {
        insertModel((T) object, index);
    }

    @Override
    public void remove(Object object) {
        removeModel((T) object);
    }

    /**
     * The backing list is a fresh ArrayList, so the adapter starts empty; the view is attached
     * only after every field is set.
     */
    public ModelListAdapter(Context context, View listView, int layoutResId, int pageSize, String cacheFilePrefix, LiveListCallback listener) {

        super(context, layoutResId, new ArrayList<T>());

        this.context = context;
        this.resources = context.getResources();
        this.listener = listener;

        // get type name of T
        Type type = getClass().getGenericSuperclass();
        // Walks up the superclass chain to the nearest parameterized superclass and takes its
        // first type argument. For a subclass declared as extending ModelListAdapter<Post>, the
        // first step is already parameterized and modelClass is Post. The result is T only if that
        // nearest parameterized superclass passes T as its first argument.
        while (!ParameterizedType.class.isAssignableFrom(type.getClass())) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        modelClass = (Class<T>) types[0];

        DebugLog.debug(modelClass);

        // A null or empty prefix leaves no ListCacheLoader.
        this.setFilter(cacheFilePrefix);

        this.layoutResId = layoutResId;

        // For example, 5 keeps the default 20, while 30 replaces it.
        if (pageSize > 10) {
            this.pageSize = pageSize;
        }

        attachToView(listView);

    }

    /**
     * Reuses the loader through reloadWithKey once one exists and creates one only the first time;
     * null or empty removes it.
     */
    public void setFilter(String filter) {
        if (filter != null && !filter.isEmpty()) {
            if (this.filter == null) {
                this.filter = new ListCacheLoader(this, filter);
            } else {
                this.filter.reloadWithKey(filter);
            }
        } else {
            this.filter = null;
        }
    }

    /**
     * This will add the model to both list adapter and our cache
     */
    public void addModel(T model) {
        // Null models, null keys and keys already cached are only logged. Adding two models with
        // key 5 keeps only the first.
        Long key = null;
        if (model != null) {
            key = model.getKey();
        }
        if (key != null && !cache.containsKey(Long.toString(key))) {
            super.add(model);
            cache.put(Long.toString(key), model);
        } else {
            DebugLog.warn("Add fail with key: ", key);
        }
    }

    @Override
    public void addAll(Collection collection) {
        // Each element goes through addModel, so duplicates are skipped one at a time and the rest
        // are still added.
        for (T model : (Collection<T>) collection) {
            addModel(model);
        }
    }

    /**
     * This will insert the model to both list adapter and our cache at the given index
     */
    public void insertModel(T model, int index) {
        // Same checks as addModel, but a refused model is dropped without a log.
        Long key = null;
        if (model != null) {
            key = model.getKey();
        }
        if (key != null && !cache.containsKey(Long.toString(key))) {
            super.insert(model, index);
            cache.put(Long.toString(key), model);
        }
    }

    /**
     * This will remove the model from both list adapter and our cache.
     */
    public void removeModel(T model) {
        // The list removal runs before the key check, so the model leaves the list even if its key
        // is null or was never cached.
        super.remove(model);
        Long key = null;
        if (model != null) {
            key = model.getKey();
        }
        if (key != null && cache.containsKey(Long.toString(key))) {
            cache.remove(Long.toString(key));
        }
    }

    @Override
    public void clear() {
        super.clear();
        cache.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused; layoutResId is inflated only for new rows.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, parent, false);
        }

        // Loads when the list is empty or the row is the last one; with 20 items, binding position
        // 19 requests the next page. The decrement runs only for a nonzero count because of
        // short-circuiting. The listener hears that loading started even if loadNextPage finds
        // that page already loading.
        if (hasMore && !isCancelled()) {
            int lastPosition = getCount();
            if (lastPosition == 0 || --lastPosition == position) {
                loadNextPage();

                if(listener!=null)
                {
                    listener.onLoadingChanged(true);
                }

            }
        }

        convertView.setTag(position);

        // bindView gets the model at this position; a recycled row may still show another
        // position's data until bindView sets it.
        bindView((T) getItem(position), convertView);

        return convertView;
    }

    public void attachToView(View listView) {

        // Unwraps a WrapperListAdapter before comparing, so attaching again to the same view does
        // not reset its adapter or listeners; views of other types are ignored.
        if (listView != null) {
            if (listView instanceof ListView) {
                ListAdapter adapter = ((ListView) listView).getAdapter();
                if (adapter instanceof WrapperListAdapter) {
                    adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter != this) {

                    ((ListView) listView).setAdapter(this);
                    ((ListView) listView).setOnItemClickListener(itemClickListener);
                    ((ListView) listView).setOnItemLongClickListener(itemLongClickListener);

                }
            } else if (listView instanceof CLMultiColumnListView) {
                ListAdapter adapter = ((CLMultiColumnListView) listView).getAdapter();
                if (adapter instanceof WrapperListAdapter) {
                    adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter != this) {
                    ((CLMultiColumnListView) listView).setAdapter(this);
                    ((CLMultiColumnListView) listView).setOnItemClickListener(columnItemClickListener);
                    ((CLMultiColumnListView) listView).setOnItemLongClickListener(columnItemLongClickListener);
                }
            }
        }

    }

    /**
     * cancel(true) may interrupt running tasks. cancelled stays true afterwards, so getView
     * triggers no further pages, but page 0 is still reloaded here.
     */
    public void cancelLoading() {
        cancelled = true;
        for (AsyncTask<Void, Void, NetworkCommon.ListResult<T>> task : loadTasks.values()) {
            task.cancel(true);
        }
        hasMore = true;
        page = 0;
        // Must run before loadNextPage, otherwise a page-0 task still in the map would make
        // loadNextPage skip the reload.
        loadTasks.clear();
        loadNextPage();

        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * try to cancel loading
     *
     * @return was loading canceled
     */
    public boolean tryCancelLoading() {
        // Resets only while not cancelled; once cancelled is set it returns false and does
        // nothing.
        if (!cancelled) {
                cancelLoading();
            return true;
        } else {
            return false;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * @return whether the has-more state changed
     */
    public boolean setHasMore(boolean hasMore) {
        // True when the new value differs. If the stored value is true and false is passed,
        // onHasMoreChanged(true) runs and nothing is notified; passing true when true is stored
        // changes nothing.
        boolean hasChanged = this.hasMore == !hasMore;
        if (hasChanged) {
            this.hasMore = hasMore;
            onHasMoreChanged(!hasMore);

            // notify changed only changed to has more
            if (hasMore) {

                // The refresh rebinds rows, so getView reaches the last row again and can start
                // the next load.
                notifyDataSetChanged();

            }
        }
        return hasChanged;
    }

    public boolean getLoadingEnabled() {
        return loadingEnabled;
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    // stale after one day
    public boolean isStale() {
        // 86400000 ms is 24 × 60 × 60 × 1000, one day.
        return (System.currentTimeMillis() - lastRefreshTime) > 86400000L;
    }

    /*****************************************
     *                 utility
     *****************************************/

    void loadNextPage() {

        // A second call while the current page's task is still in loadTasks does nothing. New
        // tasks run on BackgroundTask.TRACED_EXECUTOR instead of AsyncTask's default executor.
        if (loadTasks.containsKey(page)) {
            DebugLog.debug("Already loading ", page);
        } else {
            DebugLog.debug("Start loading ", page);
            AsyncTask<Void, Void, NetworkCommon.ListResult<T>> task = new ListLoader(this).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR, new Void[0]);
            loadTasks.put(page, task);
        }
    }

    /**********************
     * abstract method
     **********************/

    protected abstract NetworkCommon.ListResult<T> loadPage(int page, int pageSize);

    /**
     * Called by getView for every row, including recycled rows, so it should set every part of
     * rootView.
     */
    protected abstract void bindView(T model, View rootView);

    protected abstract void onItemClicked(T model);

    protected abstract void onItemLongClicked(T model);

    /**
     * Receives true when hasMore becomes false and false when it becomes true; it does nothing by
     * default.
     */
    protected void onHasMoreChanged(boolean noMoreItem) {
    }

    protected void onReset() {
    }
}
