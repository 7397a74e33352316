// Stand-in for the recycler-view drag/swipe helper library: the positions a dragged item may take.
package com.b.a.a.a.b;

public class j
{
    private final int start;
    private final int end;

    public j(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    public boolean a(int position)
    {
        return position >= start && position <= end;
    }
}
