// Stand-in for the recycler-view drag/swipe helper library: the part that watches the touches of a
// RecyclerView and drives an adapter that implements com.b.a.a.a.b.e (drag) and/or
// com.b.a.a.a.c.p (swipe). Built on the support library's ItemTouchHelper.
package com.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;

import com.b.a.a.a.b.e;
import com.b.a.a.a.c.p;

public class DragSwipeManager extends ItemTouchHelper.Callback implements RecyclerView.OnItemTouchListener
{
    private final RecyclerView.Adapter adapter;
    private int touchX;
    private int touchY;

    private DragSwipeManager(RecyclerView.Adapter adapter)
    {
        this.adapter = adapter;
    }

    public static void attach(RecyclerView recyclerView, RecyclerView.Adapter adapter)
    {
        DragSwipeManager manager = new DragSwipeManager(adapter);
        recyclerView.addOnItemTouchListener(manager);
        new ItemTouchHelper(manager).attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event)
    {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            // item positions are relative to the item view
            android.view.View child = rv.findChildViewUnder(event.getX(), event.getY());
            touchX = (int) event.getX() - (child == null ? 0 : child.getLeft());
            touchY = (int) event.getY() - (child == null ? 0 : child.getTop());
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder)
    {
        int position = holder.getAdapterPosition();
        int dragFlags = 0;
        int swipeFlags = 0;
        if (adapter instanceof e && ((e) adapter).a(holder, position, touchX, touchY) && ((e) adapter).a(holder, position).a(position))
        {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        if (adapter instanceof p && (((p) adapter).b(holder, position, touchX, touchY) & p.REACTION_CAN_SWIPE_LEFT) != 0)
        {
            swipeFlags = ItemTouchHelper.LEFT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target)
    {
        int from = holder.getAdapterPosition();
        int to = target.getAdapterPosition();
        e dragAdapter = (e) adapter;
        if (!dragAdapter.a(holder, from).a(to))
        {
            return false;
        }
        if (!dragAdapter.b(from, to))
        {
            dragAdapter.a(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction)
    {
        int position = holder.getAdapterPosition();
        com.b.a.a.a.c.a.a_2 action = ((p) adapter).b(holder, position, direction == ItemTouchHelper.LEFT ? p.RESULT_SWIPED_LEFT : p.RESULT_CANCELED);
        if (action != null)
        {
            action.perform();
        }
    }
}
