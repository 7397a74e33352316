/*
 * Handles the result of a bullet purchase for ChatMessageBar. A null response or a failure shows
 * the service-unavailable dialog. Error ids 503, 401 and 440 show their matching dialogs, and any
 * other id counts as a purchase.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.pf.common.guava.AbstractFutureCallback;
import com.pf.common.utility.Log;

class BuyBulletCallback extends AbstractFutureCallback {
    final ChatMessageBar bar;
    final String text;

    BuyBulletCallback(ChatMessageBar bar, String text) {
        this.bar = bar;
        this.text = text;
    }

    @Override
    public void onSuccess(Object result) {
        onBuyBulletResult((Live.LiveResponse) result);
    }

    public void onBuyBulletResult(Live.LiveResponse liveResponse) {
        Log.debug("ChatMessageBar", "buy bullet result: " + liveResponse);
        if (liveResponse == null) {
            bar.showServiceUnavailable();
        } else {
            // Any errorId not listed, for example 0 or 200, falls to default and is treated as a
            // successful purchase.
            switch (liveResponse.errorId) {
                case 503:
                    bar.showServiceUnavailable();
                    break;
                case 401:
                    bar.showErrorDialog(R.string.ycl_buy_bullet_error_no_authority);
                    break;
                case 440:
                    bar.showInsufficientGoldDialog();
                    break;
                default:
                    // Notifies the bar's onPurchased listener, then sends the same text that was
                    // bought as a paid message.
                    bar.onPurchased.onBulletSent();
                    LiveChatManager.getInstance().sendPaidText(text);
                    break;
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        Log.debug("ChatMessageBar", "buyBullet onFailure: " + e);
        bar.showServiceUnavailable();
    }
}
