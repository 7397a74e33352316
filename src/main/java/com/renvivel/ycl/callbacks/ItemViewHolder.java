/*
 * A list item holder that keeps a level value and its own click and long click actions, which
 * default to ItemAction.NO_ACTION. Unless the constructor disables it, a shared ClickDelegate is
 * attached to itemView and calls back into invokeClickAction or invokeLongClickAction, which run
 * the current action. When the view's context is a ThrottleHost, its Throttler wraps both
 * listeners.
 */
package com.renvivel.ycl.callbacks;

import android.content.Context;
import android.view.View;

import com.pf.common.utility.Throttler;
import com.pf.common.utility.ThrottleHost;

public class ItemViewHolder extends com.b.a.a.a.d.a_2 implements com.b.a.a.a.b.f
{
    private int level;
    /** click/long click action */
    private ItemAction clickAction = ItemAction.NO_ACTION, longClickAction = ItemAction.NO_ACTION;
    /**
     * Field initializers run before the constructor body, so this is already set when
     * setupListeners uses it.
     */
    private final ClickDelegate clickDelegate = new ClickDelegate(this);

    public ItemViewHolder(View itemView)
    {
        this(itemView, true);
    }

    public ItemViewHolder(View itemView, boolean setupListeners)
    {
        super(itemView);
        if (setupListeners)
        {
            setupListeners(0);
        }
    }

    @Override
    public View k()
    {
        return itemView;
    }

    private void setupListeners(int id)
    {
        final View v;
        // An id of zero or less selects the item view itself; a positive id selects a child view.
        if (id <= 0)
        {
            v = itemView;
        }
        else
        {
            v = findView(id);
        }

        v.setOnClickListener(wrapClickListener(clickDelegate));
        v.setOnLongClickListener(wrapLongClickListener(clickDelegate));
    }

    private Throttler getEventHandler(){
        final Context context = itemView.getContext();
        // Null when the context is not a ThrottleHost; the wrap methods then return the listener
        // unchanged.
        return context instanceof ThrottleHost ? ((ThrottleHost)context).getThrottler() : null;
    }

    protected final View.OnClickListener wrapClickListener(View.OnClickListener l){
        Throttler throttler = getEventHandler();
        if(throttler!=null)
            l = throttler.throttle(l);
        return l;
    }

    protected final View.OnLongClickListener wrapLongClickListener(View.OnLongClickListener l){
        Throttler throttler = getEventHandler();
        if(throttler!=null)
            l = throttler.throttle(l);
        return l;
    }

    protected final <V extends View> V findView(int id)
    {
        return (V) itemView.findViewById(id);
    }

    public final void setClickAction(ItemAction action)
    {
        // Null becomes NO_ACTION, so invokeClickAction never dereferences null.
        this.clickAction = SelectableAdapter.nullToDefaultAction(action);
    }

    public final void setLongClickAction(ItemAction action)
    {
        this.longClickAction = SelectableAdapter.nullToDefaultAction(action);
    }

    protected boolean invokeClickAction()
    {
        return clickAction.invoke(this);
    }

    protected boolean invokeLongClickAction()
    {
        return longClickAction.invoke(this);
    }

    @Override
    public void a(int level)
    {
        this.level = level;
    }

    @Override
    public int a()
    {
        return level;
    }
}
