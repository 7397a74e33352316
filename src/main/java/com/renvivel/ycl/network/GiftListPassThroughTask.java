package com.renvivel.ycl.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live;

/**
 * Identity step chained after the gift request; its output is what loadGiftList gets.
 */
class GiftListPassThroughTask extends BackgroundTask<Live.GiftList, Void, Live.GiftList> {

    final GiftListFetchTask owner;

    GiftListPassThroughTask(GiftListFetchTask owner) {
        this.owner = owner;
    }

    /**
     * Passes the gift list on unchanged.
     *
     * @param giftList The gift list to pass on.
     */
    @Override
    protected Live.GiftList doInBackground(Live.GiftList giftList) {
        return giftList;
    }
}
