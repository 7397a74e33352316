/*
 * Static entry points that each start one background task for a brand operation: listing all
 * brands, reading or resolving a user's interest brands, or saving them. Each returns the started
 * task, and callers such as ListInterestBrandsTask call get() on it to obtain the result.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.UserInfo;

import java.util.List;

public class BrandUtils {

    public static BackgroundTask<?, ?, List<UserInfo>> listAllBrands(Long userId) {
        return new ListAllBrandsTask(userId).execute(null);
    }

    public static BackgroundTask<?, ?, List<Long>> listInterestBrandIds(Long userId, Long groupId, String userKey) {
        return new ListInterestBrandIdsTask(userId, groupId, userKey).execute(null);
    }

    public static BackgroundTask<?, ?, List<UserInfo>> listInterestBrands(Long userId, Long groupId, String userKey) {
        return new ListInterestBrandsTask(userId, groupId, userKey).execute(null);
    }

    public static BackgroundTask<?, ?, Void> updateInterestBrands(Long userId, Long groupId, String userKey, List<Long> brandIds) {
        return new UpdateInterestBrandsTask(userId, groupId, userKey, brandIds).execute(null);
    }
}
