/*
 * List adapter that renders points-to-gold packages, one row per package, showing the gold amount
 * and the point price. Rows are recycled through a holder stored as the view tag.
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

class P2gPackageAdapter extends BaseAdapter {

    final MyIncomeToDiamondActivity activity;
    private List<Package> packages;
    private LayoutInflater inflater;

    P2gPackageAdapter(MyIncomeToDiamondActivity activity, Context context) {
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must be called before the list asks for its count, since getCount reads this list directly.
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
        // Every row reports id 0, so packages are identified by position, as the exchange click
        // listener does.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A new row is inflated and its two text views are looked up once. Recycled rows reuse the
        // holder from the tag, so that tag must be an ItemHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ycl_ticket_to_diamond_recharge_option, parent, false);
            holder = new ItemHolder(this);
            holder.labelView = (TextView) convertView.findViewById(R.id.package_gold);
            holder.valueView = (TextView) convertView.findViewById(R.id.package_pay_point);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        Package pkg = packages.get(position);
        holder.labelView.setText(String.valueOf(pkg.gold));
        // The point price is shown with a fixed unit suffix, so 500 points gives the number 500
        // followed by that suffix.
        holder.valueView.setText(String.valueOf(pkg.point) + "美票");

        return convertView;

    }

}
