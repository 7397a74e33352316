/*
 * Lists the payment channels. Each constant pairs an icon drawable and a label string resource
 * with a lowercase channel name.
 */
package com.renvivel.ycl.pages.pay;

import build.annotation.Keep;

import com.renvivel.appnav.R;

@Keep
public enum PayChannel {

    WECHAT(R.drawable.ycl_charge_wechat, R.string.ycl_diamond_wechat_pay, "wechat"),
    ALI(R.drawable.ycl_charge_alipay, R.string.ycl_diamond_ali_pay, "alipay");

    public final String channdlName;
    public final int iconRes;
    public final int textRes;

    /**
     * The arguments come in the order icon, label, channel name, which differs from the field
     * order.
     */
    PayChannel(int iconRes, int textRes, String channdlName) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.channdlName = channdlName;
    }
}
