package com.renvivel.ycl.bc.utility;

import android.graphics.Rect;
import android.view.View;

/**
 * One comment row of the post screen whose content loads once the row scrolls into view.
 */
public class CommentRow
{
    public final View view;
    public final View.OnClickListener clickListener;
    private Runnable loader;

    public CommentRow(View view, View.OnClickListener clickListener, Runnable loader)
    {
        this.view = view;
        this.clickListener = clickListener;
        this.loader = loader;
    }

    /**
     * The row's area in its parent's coordinates.
     */
    public void getBounds(Rect rect)
    {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public boolean isVisibleIn(Rect area)
    {
        Rect bounds = new Rect();
        getBounds(bounds);
        return Rect.intersects(bounds, area);
    }

    /**
     * Runs the loader once; later calls do nothing.
     */
    public void load()
    {
        Runnable pending = loader;
        loader = null;
        if (pending != null)
        {
            pending.run();
        }
    }

    /**
     * Drops the pending load.
     */
    public void reset()
    {
        loader = null;
    }
}
