// Stand-in for the recycler-view drag/swipe helper library: what a finished swipe does.
package com.b.a.a.a.c.a;

public abstract class a_2
{
    /** Runs the action, right after the swipe ends. */
    public final void perform()
    {
        a();
    }

    /** The action itself. */
    protected void a()
    {
    }
}
