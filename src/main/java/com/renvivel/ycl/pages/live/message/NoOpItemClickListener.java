/*
 * Click listener that ignores every tap; it is shared through ItemClickListener.NO_OP.
 */
package com.renvivel.ycl.pages.live.message;

final class NoOpItemClickListener implements ItemClickListener {
    @Override
    public void onItemClick(long id) {

    }
}
