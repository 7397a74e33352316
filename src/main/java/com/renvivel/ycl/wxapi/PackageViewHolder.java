/*
 * Holds a package row's three TextViews in the row's tag, so PackageAdapter.getView skips
 * findViewById on recycled rows.
 */
package com.renvivel.ycl.wxapi;

import android.widget.TextView;

class PackageViewHolder
{
    final PackageAdapter adapter;
    TextView goldText;
    TextView descriptionText;
    TextView payMoneyText;

    PackageViewHolder(PackageAdapter adapter)
    {
        this.adapter = adapter;
    }
}
