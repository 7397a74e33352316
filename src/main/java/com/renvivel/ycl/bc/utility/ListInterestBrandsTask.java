/*
 * Background task that turns the user's interest brand IDs into full brand records. It starts the
 * other two BrandUtils tasks, waits on each, and matches the results by ID.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.List;

final class ListInterestBrandsTask extends BackgroundTask<Void, Void, List<UserInfo>> {
    final Long userId;
    final Long groupId;
    final String key;

    ListInterestBrandsTask(Long userId, Long groupId, String userKey) {
        this.userId = userId;
        this.groupId = groupId;
        this.key = userKey;
    }

    @Override
    protected List<UserInfo> doInBackground(Void data) {

        final List<UserInfo> result = new ArrayList<>();

        try {
            // Both inner tasks catch their own errors, so a failed lookup shows up here as an
            // empty or partial list, not as an exception.
            final List<Long> interestBrandIds = BrandUtils.listInterestBrandIds(userId, groupId, key).get();
            final List<UserInfo> allBrands = BrandUtils.listAllBrands(userId).get();

            // The output follows the order of the interest IDs and drops any ID with no matching
            // brand: IDs [7, 3] checked against brands 3, 5 and 7 give brand 7, then brand 3.
            for (Long b : interestBrandIds) {
                for (UserInfo a : allBrands) {
                    if (a.id == b.longValue()) {
                        result.add(a);
                    }
                }
            }
        } catch (Throwable e) {
            Log.error("BrandUtils", e.getMessage(), e);
            Globals.logMessage("BrandUtils.listInterestBrands get exception: " + e);
        }

        Globals.logMessage("BrandUtils.listInterestBrands result.size(): " + result.size());

        return result;
    }
}
