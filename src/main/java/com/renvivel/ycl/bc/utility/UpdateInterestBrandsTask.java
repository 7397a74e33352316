/*
 * Background task that saves the user's interest brands. It reads the current attribute JSON,
 * replaces only its brand list, and sends the whole attribute back through NetworkUser.updateUser.
 * Other fields of the parsed attribute are left as fetched.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.List;

final class UpdateInterestBrandsTask extends BackgroundTask<Void, Void, Void> {
    final Long userId;
    final Long groupId;
    final String key;
    final List<Long> brandIds;

    UpdateInterestBrandsTask(Long userId, Long groupId, String userKey, List<Long> brandIds) {
        this.userId = userId;
        this.groupId = groupId;
        this.key = userKey;
        this.brandIds = brandIds;
    }

    @Override
    protected Void doInBackground(Void data) {

        try {
            final UserInfo userInfo = NetworkUser.userInfo(
                    userId,
                    groupId,
                    key)
                    .get();

            UserInfo.Attribute attribute = Model.parseFromJSON(UserInfo.Attribute.class, userInfo.attribute);
            if (attribute == null) {
                attribute = new UserInfo.Attribute();
            }

            // The list is copied, so later changes to the caller's list do not alter what is
            // serialized; a null list throws here and is caught below.
            attribute.brandList = new ArrayList<>(brandIds);

            // The update is sent with the signed-in account token, and every argument except the
            // attribute is left null.
            NetworkUser.updateUser(
                    AccountManager.getAccountToken(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    Model.toJSON(attribute),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null)
                    .get();

        } catch (Throwable e) {
            // Failures are only logged, and the task returns null either way, so callers cannot
            // tell whether the save succeeded.
            Log.error("BrandUtils", e.getMessage(), e);
            Globals.logMessage("BrandUtils.updateInterestBrands get exception: " + e);
        }

        Globals.logMessage("BrandUtils.updateInterestBrands brands: " + brandIds);

        return null;
    }
}
