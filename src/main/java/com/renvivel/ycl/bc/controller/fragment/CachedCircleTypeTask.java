/*
 * Background task that rebuilds a circle-type list result from the local cache row keyed by the
 * search fragment's name, parsing the row's JSON into CachedCircleTypes and copying its items and
 * total size into a ListResult.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.Cache;
import com.renvivel.ycl.bc.model.CircleType;
import com.renvivel.ycl.bc.model.database.Database;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.utility.BackgroundTask;

class CachedCircleTypeTask extends BackgroundTask {
    final PageSearchFragment fragment;

    CachedCircleTypeTask(PageSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object arg) {
        return loadCachedCircleTypes((Void) arg);
    }

    /**
     * Returns null when no cache row exists, when parsing fails, or when the list is missing or
     * empty, so a caller gets either a non-empty result or null.
     */
    protected NetworkCommon.ListResult<CircleType> loadCachedCircleTypes(Void arg) {
        Cache cache = Database.getCacheDao().getCacheByID(fragment.getFragmentName());
        if (cache == null) {
            return null;
        }
        CachedCircleTypes temp = Model.parseFromJSON(CachedCircleTypes.class, cache.data);
        if (temp == null || temp.circleTypes == null || temp.circleTypes.isEmpty()) {
            return null;
        }
        NetworkCommon.ListResult<CircleType> result = new NetworkCommon.ListResult<CircleType>();
        result.results = temp.circleTypes;
        result.totalSize = temp.totalSize;
        return result;
    }
}
