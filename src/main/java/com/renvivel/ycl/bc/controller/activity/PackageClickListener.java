/*
 * Click handler bound to one package by its index in a list; it requests an order for that
 * package's id from the income-to-diamond activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.Payment.Package;

import java.util.List;

class PackageClickListener implements View.OnClickListener {

    final MyIncomeToDiamondActivity activity;
    final List packages;
    final int index;

    PackageClickListener(MyIncomeToDiamondActivity activity, List packages, int index) {
        this.activity = activity;
        this.packages = packages;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time, so the index must still be in range then.
        activity.requestOrder(((Package) packages.get(index)).id);
    }

}
