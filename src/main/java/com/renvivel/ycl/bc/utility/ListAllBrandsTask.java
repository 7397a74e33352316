/*
 * Background task that gathers every brand by requesting pages of 20 from NetworkUser.listByType
 * with the type "LiveBrand". It appends each page to one list until a page returns fewer than 20
 * entries.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.List;

final class ListAllBrandsTask extends BackgroundTask<Void, Void, List<UserInfo>> {
    final Long userId;

    ListAllBrandsTask(Long userId) {
        this.userId = userId;
    }

    @Override
    protected List<UserInfo> doInBackground(Void data) {

        final List<UserInfo> result = new ArrayList<>();

        try {
            final int limit = 20;
            // Page through all brands until a page comes back short
            for (; ; ) {
                // The offset is the count collected so far: 45 brands take requests at 0, 20 and
                // 40, and the last returns 5, which ends the loop.
                final UserInfo.UserListResponse response = NetworkUser.listByType(
                        userId,
                        result.size(),
                        limit,
                        "LiveBrand")
                        .get();

                result.addAll(response.results);

                if (response.results.size() >= limit) {
                } else {
                    break;
                }
            }

        } catch (Throwable e) {
            // A failure stops paging but keeps what was already collected, so the result may be
            // partial or empty but is not null.
            Log.error("BrandUtils", e.getMessage(), e);
            Globals.logMessage("BrandUtils.listAllBrands get exception: " + e);
        }

        Globals.logMessage("BrandUtils.listAllBrands result.size(): " + result.size());

        return result;
    }
}
