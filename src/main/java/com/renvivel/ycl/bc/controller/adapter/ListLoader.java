package com.renvivel.ycl.bc.controller.adapter;

import android.os.AsyncTask;

import com.renvivel.model.Model;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.network.NetworkCommon;

/**
 * Loads one page of the adapter off the UI thread and appends it on the UI thread. A page shorter
 * than the page size, or one that reaches the total, ends the paging. Page 0 is a fresh start: it
 * replaces the rows and tells the listener about the start, the finish and whether the list is
 * empty.
 */
class ListLoader<T extends Model> extends AsyncTask<Void, Void, NetworkCommon.ListResult<T>> {
    final ModelListAdapter<T> adapter;
    final int page;
    final int offset;

    ListLoader(ModelListAdapter<T> adapter) {
        this.adapter = adapter;
        this.page = adapter.page;
        this.offset = adapter.page == 0 ? 0 : adapter.loadedCount;
    }

    @Override
    protected void onPreExecute() {
        if (page == 0 && adapter.listener != null) {
            adapter.listener.onStart();
        }
    }

    @Override
    protected NetworkCommon.ListResult<T> doInBackground(Void... params) {
        return adapter.loadPage(offset, adapter.pageSize);
    }

    @Override
    protected void onPostExecute(NetworkCommon.ListResult<T> result) {
        // A task replaced by cancelLoading no longer belongs to the adapter.
        if (adapter.loadTasks.get(page) != this) {
            return;
        }
        if (page == 0) {
            adapter.clear();
            adapter.loadedCount = 0;
        }
        int count = result == null || result.results == null ? 0 : result.results.size();
        if (count > 0) {
            adapter.addAll(result.results);
        }
        adapter.loadedCount += count;
        adapter.page = page + 1;
        boolean more = count >= adapter.pageSize
                && (result.totalSize == null || adapter.loadedCount < result.totalSize);
        DebugLog.debug("Loaded page ", page, ": ", count, " more: ", more);
        adapter.notifyDataSetChanged();
        adapter.setHasMore(more);
        if (adapter.listener != null) {
            adapter.listener.onLoadingChanged(false);
            adapter.listener.onProgress(adapter.getCount());
            if (page == 0) {
                adapter.listener.onStateChanged(adapter.isEmpty(), !NetworkCommon.isNetworkConnected());
                adapter.listener.onFinished();
            }
        }
    }
}
