/*
 * Wraps an inflated payment-option row. The constructor finds the icon and name children and fills
 * them from resource ids. The other methods pass clicks and the selected state to the root view,
 * so the view itself holds the selection and this object keeps no copy.
 */
package com.renvivel.ycl.pages.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.R;

public class PayChannelButton{
    private final  View rootView;
    private final Context context;
    private final ImageView iconView;
    private final TextView nameView;
    private View.OnClickListener clickListener;
    /**
     * These match the channel names in PayChannel. They are public, non-final and static, so any
     * change affects every user.
     */
    public static String wechatId="wechat";
    public static String alipayId="alipay";

    public PayChannelButton(Context context, View view, int iconRes, int nameRes) {

        rootView = view;
        this.context = context;

        // The view must contain pay_icon and pay_name children. If it does not, findViewById
        // returns null and the next call throws.
        iconView = (ImageView) rootView.findViewById(R.id.pay_icon);
        iconView.setImageResource(iconRes);

        nameView = rootView.findViewById(R.id.pay_name);
        nameView.setText(nameRes);
    }


    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        // Setting null removes the click handling on the row.
        rootView.setOnClickListener(clickListener);
    }

    public void setSelected(boolean selected) {
        rootView.setSelected(selected);
    }

    public boolean isSelected() {
        return rootView.isSelected();
    }

    /**
     * Runs the listener set through setOnClickListener, as a tap would. It returns true only if a
     * listener ran.
     */
    public boolean performClick() {
        return rootView.performClick();
    }

}
