/*
 * Callback that receives the id of a tapped item; NO_OP ignores taps.
 */
package com.renvivel.ycl.pages.live.message;

public interface ItemClickListener {
    void onItemClick(long id);

    ItemClickListener NO_OP = new NoOpItemClickListener();
}
