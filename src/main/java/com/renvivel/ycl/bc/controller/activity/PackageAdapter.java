/*
 * List adapter for the diamond purchase packages. Each row shows the gold amount, an optional
 * description and a price with a ¥ sign, reusing a PackageViewHolder kept in the row's tag.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment.Package;

import java.util.List;

class PackageAdapter extends BaseAdapter {

    final MyDiamondActivity activity;
    private List<Package> packages;
    private LayoutInflater inflater;

    PackageAdapter(MyDiamondActivity activity, Context context) {
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must be set before the list is drawn, because getCount and getView read it directly.
     */
    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so packages are identified by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder;
        // Only freshly inflated rows look up their three views; recycled rows take the holder from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ycl_diamond_recharge_option, parent, false);
            holder = new PackageViewHolder(this);
            holder.goldView = (TextView) convertView.findViewById(R.id.package_gold);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.package_description);
            holder.payMoneyView = (TextView) convertView.findViewById(R.id.package_pay_money);
            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }

        Package pkg = packages.get(position);
        holder.goldView.setText(String.valueOf(pkg.gold));
        // A null description shows as empty text rather than the word null.
        holder.descriptionView.setText((pkg.desc == null) ? "" : String.valueOf(pkg.desc));
        // payMoney is divided by 100 as a float, so 1234 shows ¥12.34 and 600 shows ¥6.0.
        holder.payMoneyView.setText("¥" + String.valueOf((float) pkg.payMoney / 100f));
        return convertView;
    }

}
