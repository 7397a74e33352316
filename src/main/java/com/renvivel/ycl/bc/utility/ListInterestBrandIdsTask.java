/*
 * Background task that fetches the user's info, parses its attribute JSON into UserInfo.Attribute,
 * and returns the brand ID list stored there.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.pf.common.utility.Log;

import java.util.Collections;
import java.util.List;

final class ListInterestBrandIdsTask extends BackgroundTask<Void, Void, List<Long>> {
    final Long userId;
    final Long groupId;
    final String key;

    ListInterestBrandIdsTask(Long userId, Long groupId, String userKey) {
        this.userId = userId;
        this.groupId = groupId;
        this.key = userKey;
    }

    @Override
    protected List<Long> doInBackground(Void data) {

        // Stays null when the fetch or the parse throws.
        UserInfo.Attribute attribute = null;

        try {
            final UserInfo userInfo = NetworkUser.userInfo(
                    userId,
                    groupId,
                    key)
                    .get();

            attribute = Model.parseFromJSON(UserInfo.Attribute.class, userInfo.attribute);
        } catch (Throwable e) {
            Log.error("BrandUtils", e.getMessage(), e);
            Globals.logMessage("BrandUtils.listInterestBrandIds get exception: " + e);
        }

        // A network or parse failure, a missing attribute or a missing brand list each yields an
        // immutable empty list rather than null, so callers can iterate the result without a null
        // check.
        return attribute != null && attribute.brandList != null ? attribute.brandList : Collections.<Long>emptyList();
    }
}
