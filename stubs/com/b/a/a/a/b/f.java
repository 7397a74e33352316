// Stand-in for the recycler-view drag/swipe helper library: the view holder side of dragging.
package com.b.a.a.a.b;

public interface f
{
    /** Sets the drag state flags of the holder. */
    void a(int flags);

    /** The drag state flags of the holder. */
    int a();
}
