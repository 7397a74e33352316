/*
 * Writes a new gold balance into the diamond cache once the current cache entry arrives. The new
 * entry keeps the old response with only gold replaced and gets a fresh timestamp. Failures are
 * only logged.
 */
package com.renvivel.ycl.pages.live;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.renvivel.ycl.network.SimpleDbCache;
import com.pf.common.utility.Log;

class UpdateGoldCallback implements FutureCallback<DiamondCacheEntry> {
    final GiftFragment page;
    final int gold;

    UpdateGoldCallback(GiftFragment page, int gold) {
        this.page = page;
        this.gold = gold;
    }

    @Override
    public void onSuccess(DiamondCacheEntry result) {
        this.handleUpdateGold(result);
    }

    public void handleUpdateGold(DiamondCacheEntry result) {
        DiamondCacheEntry oldDiamond = result;
        DiamondCacheEntry newDiamond = new DiamondCacheEntry();
        // The response object is shared, not copied, so setting gold below also changes it in the
        // entry passed in. For example, with gold 120, both entries report 120.
        newDiamond.response = oldDiamond.response;
        newDiamond.response.gold = gold;
        // nanoTime is a monotonic clock reading, not wall-clock time, so it only compares with
        // other nanoTime values.
        newDiamond.timestamp = System.nanoTime();
        SimpleDbCache.getInstance().putDiamond(newDiamond);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.error("GiftGridFragment", "", throwable);
    }
}
