package com.renvivel.ycl.callbacks;

/**
 * The data model of a recycler view item.
 * <p>
 * Items used by {@link ListRecyclerViewAdapter} or it derivatives should implement this interface.
 * 
 * @see ListRecyclerViewAdapter
 */
public interface RecyclerItem
{
}
