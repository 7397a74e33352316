/*
 * List adapter for sign-in choices. buildLoginList picks the icon and label resource pairs once,
 * at construction, and getView turns each row into a TextView showing the label with the icon
 * drawn on its left.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Login;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareLoginAdapter extends ArrayAdapter<Login>
{
    Context context;

    public ShareLoginAdapter(Context context)
    {
        super(context, R.layout.bc_view_item_share_out, buildLoginList());
        this.context = context;
    }

    /**
     * Static, because it runs inside the super(...) call, where instance members can't be used.
     * The default locale must equal Locale.CHINA exactly (zh_CN; zh_TW does not match); then three
     * entries are added, the first only when Globals.isWeiboDisabled() is false. Otherwise two
     * fixed entries come first and that same optional entry goes last, so the list holds two or
     * three items.
     */
    public static List<Login> buildLoginList()
    {
        List<Login> loginItems = new ArrayList<Login>();

        if (Locale.getDefault().equals(Locale.CHINA)) {
            if (!Globals.isWeiboDisabled()) {
                loginItems.add(new Login(R.drawable.bc_ico_sns_weibo, R.string.bc_register_weibo));
            }
            loginItems.add(new Login(R.drawable.bc_ico_sns_fb, R.string.bc_register_fb));
            loginItems.add(new Login(R.drawable.bc_ico_sns_twitter, R.string.bc_register_twitter));
        }
        else {
            loginItems.add(new Login(R.drawable.bc_ico_sns_twitter, R.string.bc_register_twitter));
            loginItems.add(new Login(R.drawable.bc_ico_sns_wechat, R.string.bc_register_wechat));

            if (!Globals.isWeiboDisabled()) {
                loginItems.add(new Login(R.drawable.bc_ico_sns_weibo, R.string.bc_register_weibo));
            }
        }
        return loginItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View retval = super.getView(position, convertView, parent);
        // super.getView inflates bc_view_item_share_out, and this cast requires the layout's root
        // to be a TextView.
        TextView focusView = (TextView) retval;
        Login login = getItem(position);
        String s = context.getResources().getString(login.label);
        Drawable drawable = context.getResources().getDrawable(login.icon);
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds;
        // here it is a square t40dp pixels on a side.
        drawable.setBounds(0, 0, Globals.getDimensionPixelSize(R.dimen.t40dp), Globals.getDimensionPixelSize(R.dimen.t40dp));
        focusView.setCompoundDrawables(drawable, null, null, null);
        focusView.setText(s);

        return retval;
    }
}
