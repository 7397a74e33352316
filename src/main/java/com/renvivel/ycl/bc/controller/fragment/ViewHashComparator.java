/*
 * Orders views by the difference of their hash codes, an identity-based ordering; both arguments
 * must be non-null or hashCode throws.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import java.util.Comparator;

class ViewHashComparator implements Comparator<View> {

    final BottomBarFragment fragment;

    ViewHashComparator(BottomBarFragment inst) {
        fragment = inst;
    }

    @Override
    public int compare(View v1, View v2) {
        return compareViews(v1, v2);
    }

    public int compareViews(View v1, View v2) {
        return v1.hashCode() - v2.hashCode();
    }

}
