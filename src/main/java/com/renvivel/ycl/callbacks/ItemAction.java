package com.renvivel.ycl.callbacks;

/**
 * Represents an item action
 * 
 * @see ItemViewHolder#itemView
 */
public interface ItemAction
{
    /** No action return false. */
    final ItemAction NO_ACTION = new NoOpItemAction();

    /**
     * Perform the action on the given view holder.
     * 
     * @param viewHolder
     * @return return true to indicate this click is well got consumed.
     */
    boolean invoke(ItemViewHolder viewHolder);
}
