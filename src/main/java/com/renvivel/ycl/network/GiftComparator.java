/*
 * Orders gifts for the cached gift list using each gift's own natural ordering.
 */
package com.renvivel.ycl.network;

import com.renvivel.ycl.bc.model.Live;

import java.util.Comparator;

class GiftComparator  implements Comparator
{
    final SimpleDbCache cache;
    GiftComparator(SimpleDbCache cache)
    {
        this.cache = cache;
    }
    @Override
    public int compare(Object leftHandSide, Object rightHandSide)
    {
        // Both raw arguments are cast, so anything other than a Live.Gift throws
        // ClassCastException.
        return compareGifts((Live.Gift) leftHandSide,(Live.Gift) rightHandSide);
    }

    public int compareGifts(Live.Gift leftHandSide, Live.Gift rightHandSide)
    {
        return leftHandSide.compareTo(rightHandSide);
    }
}
