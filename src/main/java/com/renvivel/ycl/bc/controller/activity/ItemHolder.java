package com.renvivel.ycl.bc.controller.activity;

import android.widget.TextView;

/**
 * Holds the label and value text views for one P2gPackageAdapter row.
 */
class ItemHolder {

    final P2gPackageAdapter owner;

    TextView labelView;
    TextView valueView;

    ItemHolder(P2gPackageAdapter owner) {
        this.owner = owner;
    }

}
