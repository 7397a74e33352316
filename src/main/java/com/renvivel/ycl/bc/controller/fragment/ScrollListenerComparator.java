/*
 * Orders scroll listeners by the difference of their hash codes, giving an ordering based on
 * object identity rather than on any listener property.
 */
package com.renvivel.ycl.bc.controller.fragment;

import java.util.Comparator;

class ScrollListenerComparator implements Comparator<AbstractScrollListener> {
    final BottomBarFragment fragment;

    ScrollListenerComparator(BottomBarFragment inst) {
        fragment = inst;
    }

    @Override
    public int compare(AbstractScrollListener l1, AbstractScrollListener l2) {
        return compareScrollListeners(l1, l2);
    }

    public int compareScrollListeners(AbstractScrollListener l1, AbstractScrollListener l2) {
        // If either side is null the pair is reported equal.
        if (l1 != null && l2 != null) {
            return l1.hashCode() - l2.hashCode();
        }
        return 0;
    }
}
