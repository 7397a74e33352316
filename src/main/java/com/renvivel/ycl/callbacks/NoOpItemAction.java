/*
 * Never consumes a click: invoke returns false. Backs ItemAction.NO_ACTION.
 */
package com.renvivel.ycl.callbacks;

final class NoOpItemAction implements ItemAction
{
    @Override
    public boolean invoke(ItemViewHolder viewHolder)
    {
        return false;
    }
}
