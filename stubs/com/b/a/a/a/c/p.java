// Stand-in for the recycler-view drag/swipe helper library: the adapter side of swiping.
package com.b.a.a.a.c;

import android.support.v7.widget.RecyclerView;

public interface p
{
    /** Lets the item swipe to the left. */
    int REACTION_CAN_SWIPE_LEFT = 2;
    /** A finished left swipe. */
    int RESULT_SWIPED_LEFT = 2;
    /** A swipe that went back. */
    int RESULT_CANCELED = 1;

    /** The swipe reactions (REACTION_* bits) of the item touched at x, y. */
    int b(RecyclerView.ViewHolder holder, int position, int x, int y);

    /** Called while swiping with the background type to show. */
    void a(RecyclerView.ViewHolder holder, int position, int type);

    /** The action for a finished swipe with the given RESULT_*. */
    com.b.a.a.a.c.a.a_2 b(RecyclerView.ViewHolder holder, int position, int result);
}
