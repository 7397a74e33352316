/*
 * Receives the gold balance fetched for a paid chat message. It hands the balance, with the text
 * to send, to ChatMessageBar.onGoldFetched so the purchase step can run once the balance is known.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.bc.model.Payment;
import com.pf.common.guava.AbstractFutureCallback;
import com.pf.common.utility.Log;

class FetchGoldCallback extends AbstractFutureCallback {
    final ChatMessageBar bar;
    final String sentText;

    FetchGoldCallback(ChatMessageBar bar, String sentText) {
        this.bar = bar;
        this.sentText = sentText;
    }

    @Override
    public void onSuccess(Object result) {
        onGoldResult((Payment.statisticResponse) result);
    }

    public void onGoldResult(Payment.statisticResponse response) {
        Log.debug("ChatMessageBar", "fetch gold result: " + response);
        // A null balance, like a failed fetch, ends with the service-unavailable dialog instead of
        // a send.
        if (response == null) {
            bar.showServiceUnavailable();
        } else {
            bar.onGoldFetched(response, sentText);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        Log.debug("ChatMessageBar", "onFailure fetch gold" + e);
        bar.showServiceUnavailable();
    }
}
