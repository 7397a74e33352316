/*
 * Orders ResolveInfo entries by where their package sits in a priority list from ShareAdapter.
 * ContestWhiteList mode uses the contest list, and every other mode uses the default list.
 * Packages on neither list sort after all listed ones.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.content.pm.ResolveInfo;

import java.util.Comparator;
import java.util.List;

final class SharePackageComparator implements Comparator {

    final ShareAdapter.ShareListMode mode;

    SharePackageComparator(ShareAdapter.ShareListMode mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareByPriority((ResolveInfo) object, (ResolveInfo) object2);
    }

    public int compareByPriority(ResolveInfo r1, ResolveInfo r2) {
        List<String> priorList = ShareAdapter.defaultPackageOrder;
        if (mode == ShareAdapter.ShareListMode.ContestWhiteList)
            priorList = ShareAdapter.contestPackageOrder;

        int index1 = priorList.indexOf(r1.activityInfo.packageName);
        if (index1 == -1)
            index1 = Integer.MAX_VALUE;

        int index2 = priorList.indexOf(r2.activityInfo.packageName);
        if (index2 == -1)
            index2 = Integer.MAX_VALUE;

        // A listed package at index 2 against an unlisted one gives 2 - MAX_VALUE, which is
        // negative, so the listed one comes first. Two unlisted packages give 0 and keep their
        // order under a stable sort.
        return index1 - index2;
    }
}
