package com.renvivel.ycl.pages.live;

/**
 * Tracks characteristics of a gift.
 */
public enum LivePaidTextViewHolder$GiftType {
    /**
     * fromIndex maps numbers back to these constants, so each index must stay unique.
     */
    NULL(0), NORMAL(1), LARGE_ANIMATED(2);

    private final int index;

    LivePaidTextViewHolder$GiftType(final int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Any index not listed, including a negative one, returns NULL instead of throwing.
     */
    public static LivePaidTextViewHolder$GiftType fromIndex(int index) {
        for (LivePaidTextViewHolder$GiftType g : LivePaidTextViewHolder$GiftType.values()) {
            if (g.getIndex() == index)
                return g;
        }
        return NULL;
    }
}
