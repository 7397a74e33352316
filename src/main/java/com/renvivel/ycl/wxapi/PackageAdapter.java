/*
 * ListView adapter with one row per Payment.Package, showing gold, description and price.
 * setPackages must be called before the adapter is attached, since getCount and getView read the
 * list directly.
 */
package com.renvivel.ycl.wxapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment;

import java.util.List;

class PackageAdapter extends BaseAdapter
{
    final WXPayEntryActivity activity;
    private LayoutInflater inflater;
    private List<Payment.Package> packages;

    PackageAdapter(WXPayEntryActivity activity, final Context context)
    {
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setPackages(List<Payment.Package> packages)
    {
        this.packages = packages;
    }

    @Override
    public int getCount()
    {
        return packages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so item click handling relies on position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PackageViewHolder viewHolder;
        // New rows are inflated and their TextViews looked up once and stored in the tag; recycled
        // rows reuse that holder.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.ycl_diamond_recharge_option, parent, false);
            viewHolder = new PackageViewHolder(this);
            viewHolder.goldText = (TextView) convertView.findViewById(R.id.package_gold);
            viewHolder.descriptionText = (TextView) convertView.findViewById(R.id.package_description);
            viewHolder.payMoneyText = (TextView) convertView.findViewById(R.id.package_pay_money);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (PackageViewHolder)convertView.getTag();
        }
        // Price is payMoney cents divided by 100.0F; for example 1999 shows "¥19.99" and 600 shows
        // "¥6.0", as a float always prints a decimal part.
        Payment.Package item = packages.get(position);
        viewHolder.goldText.setText(String.valueOf(item.gold));
        // A null desc shows as empty text rather than "null".
        viewHolder.descriptionText.setText(item.desc == null ? "" : String.valueOf(item.desc));

        // payMoney is in cents
        viewHolder.payMoneyText.setText("¥" + String.valueOf(item.payMoney.intValue() / 100.0F));
        return convertView;
    }
}
