package com.renvivel.ycl.callbacks;

import android.app.Activity;

import com.pf.common.utility.Log;

import java.util.Collections;
import java.util.List;

/** Represents a recycler view adapter who bounds to a collection of items. */
public class ListRecyclerViewAdapter<ITEM extends RecyclerItem, VH extends ItemViewHolder> extends SelectableAdapter<VH>
{
    /** The items */
    protected List<? extends ITEM> items;

    /**
     * Construct an instance
     * 
     * @param activity
     *            The hosting activity
     * @param viewHolderFactories
     *            The view holder factories
     */
    public ListRecyclerViewAdapter(Activity activity, List<? extends ViewHolderFactory<VH>> viewHolderFactories)
    {
        // Collections.emptyList() cannot be modified, so removeItem throws on this adapter until
        // setItems supplies a mutable list.
        this(activity, viewHolderFactories, Collections.<ITEM>emptyList());
    }

    /**
     * Construct an instance
     * 
     * @param activity
     *            The hosting activity
     * @param viewHolderFactories
     *            The view holder factories
     * @param items
     *            The items
     */
    public ListRecyclerViewAdapter(Activity activity, List<? extends ViewHolderFactory<VH>> viewHolderFactories, List<? extends ITEM> items)
    {
        super(activity, viewHolderFactories);
        // The caller's list is kept by reference, so removeItem changes that same list.
        this.items = items;
    }

    /**
     * Replace current items with new items
     * 
     * @param items
     *            The new items
     */
    public final void setItems(List<? extends ITEM> items)
    {
        // This only logs when a non-empty list is being replaced; the replacement always happens.
        if (!this.items.isEmpty())
        {
            Log.debug("ListRecyclerViewAdapter", "CAUTION: Reusing Adapter instances is considered a bad practice because it is error prone." +
                    "\nSupporting of this usage is subject to be removed in near future.");
        }
        this.items = items;

        // The old and new lists are not compared, so every row is refreshed.
        notifyDataSetChanged();
    }

    public final ITEM getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    public final ITEM getSelectedItem()
    {
        // With nothing selected the position is -1, so null is returned.
        int position = getSelectedPosition();
        return position < 0 ? null : getItem(position);
    }

    public void removeItem(int index)
    {
        // This requires a mutable list; notifyItemRemoved refreshes only the removed row.
        items.remove(index);
        notifyItemRemoved(index);
    }
}
