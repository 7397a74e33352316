/*
 * Holds a diamond package row's gold, description and price text views so that recycled rows skip
 * the view lookups.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.widget.TextView;

class PackageViewHolder {

    final PackageAdapter adapter;

    PackageViewHolder(PackageAdapter adapter) {
        this.adapter = adapter;
    }

    TextView goldView;
    TextView descriptionView;
    TextView payMoneyView;

}
