package com.renvivel.ycl.bc.controller.adapter;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.network.NetworkCommon;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A paged adapter of models: load fetches the next page through loadPosts off the UI thread and
 * appends it; reload starts again from the first page, whose result replaces the rows. Subclasses
 * make the row views and bind each model with bindPostView.
 */
public abstract class CacheSpec<T extends Model> extends BaseAdapter {

    static final int PAGE_SIZE = 20;

    /**
     * T of the subclass, resolved the way ModelListAdapter does it.
     */
    final Class<T> modelClass;
    final ArrayList<T> items = new ArrayList<T>();
    private boolean loading = false;
    private boolean reset = true;
    private boolean hasMore = true;
    private int offset = 0;
    private int generation = 0;

    protected CacheSpec() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        modelClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    public abstract void bindPostView(T model, android.view.View container);

    public abstract NetworkCommon.ListResult<T> loadPosts(int offset, int limit);

    public boolean isLoading() {
        return loading;
    }

    /**
     * True while the page being loaded is the first one of a reload.
     */
    protected boolean shouldReset() {
        return reset;
    }

    /**
     * Fetches the next page, unless one is loading or the last one has come.
     */
    public void load() {
        if (loading || (!reset && !hasMore)) {
            return;
        }
        loading = true;
        final int pageOffset = offset;
        final int pageGeneration = generation;
        new AsyncTask<Void, Void, NetworkCommon.ListResult<T>>() {
            @Override
            protected NetworkCommon.ListResult<T> doInBackground(Void... params) {
                return loadPosts(pageOffset, PAGE_SIZE);
            }

            @Override
            protected void onPostExecute(NetworkCommon.ListResult<T> result) {
                if (pageGeneration != generation) {
                    return;
                }
                if (reset) {
                    items.clear();
                }
                int count = result == null || result.results == null ? 0 : result.results.size();
                if (count > 0) {
                    items.addAll(result.results);
                }
                offset = pageOffset + count;
                hasMore = count >= PAGE_SIZE;
                reset = false;
                loading = false;
                notifyDataSetChanged();
            }
        }.executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

    /**
     * Starts again from the first page; clear empties the rows at once instead of when it comes.
     */
    public void reload(boolean clear) {
        generation++;
        reset = true;
        offset = 0;
        loading = false;
        if (clear) {
            items.clear();
            notifyDataSetChanged();
        }
        load();
    }

    public void removeModel(T model) {
        if (items.remove(model)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Long key = items.get(position).getKey();
        return key != null ? key : position;
    }
}
