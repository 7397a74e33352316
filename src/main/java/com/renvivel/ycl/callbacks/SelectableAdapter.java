package com.renvivel.ycl.callbacks;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pf.common.d.Checks;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A partial implementation of {@link RecyclerView.Adapter} with selection ability, and supports per item action.
 * 
 * @see ListRecyclerViewAdapter
 */
public abstract class SelectableAdapter<VH extends ItemViewHolder> extends RecyclerView.Adapter
{
    /** selected positions. */
    private final LinkedHashSet<Integer> selectedPositions = new LinkedHashSet<Integer>();
    /** The item click action map. Sparse. */
    private final SparseArray<ItemAction> clickActions = new SparseArray<ItemAction>();
    /** The item long click action map. Sparse. */
    private final SparseArray<ItemAction> longClickActions = new SparseArray<ItemAction>();
    /**
     * A list of view holder factories. Different view holder are created depending their view type.
     * 
     * @see #getItemViewType(int)
     */
    private final List<? extends ViewHolderFactory<VH>> viewHolderFactories;
    /** The hosting activity. */
    private final Activity activity;

    /**
     * do not override
     * 
     * @see #bindViewHolder(ItemViewHolder, int)
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The unchecked cast holds because every holder comes from createItemViewHolder, which
        // returns VH.
        bindViewHolder((VH) holder, position);
    }

    /**
     * do not override
     * 
     * @see #createItemViewHolder(ViewGroup, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Construct an instance
     * 
     * @param activity
     *            The hosting activity
     * @param viewHolderFactories
     *            The list of view holder factories
     */
    public SelectableAdapter(Activity activity, List<? extends ViewHolderFactory<VH>> viewHolderFactories)
    {
        this.activity = Checks.requireNonNull(activity);
        this.viewHolderFactories = Checks.requireNonNull(viewHolderFactories);
    }

    /**
     * Subclass should override this for creating view holder of the given view type, instead of {@link #onCreateViewHolder(ViewGroup, int)}.
     * 
     * @param parent
     *            The view holder's parent
     * @param viewType
     *            The view type
     * @return The view holder
     */
    public VH createItemViewHolder(ViewGroup parent, int viewType)
    {
        // The view type is used directly as an index, so getItemViewType must return 0 to size-1.
        // The default view type 0 uses the first factory.
        final ViewHolderFactory<VH> factory = viewHolderFactories.get(viewType);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        VH viewHolder = factory.createViewHolder(layoutInflater, parent);
        // Actions are copied when the holder is created, so later setClickAction calls reach only
        // holders created afterwards. A missing action becomes NO_ACTION in the holder.
        viewHolder.setClickAction(getClickAction(viewType));
        viewHolder.setLongClickAction(getLongClickAction(viewType));
        return viewHolder;
    }

    /**
     * Subclass should override this for populating the data to the given view holder, instead of {@link #onBindViewHolder}.
     * <p>
     * For activated state support, subclass should call super whenever is possible.
     * 
     * @param holder
     *            The view holder
     * @param position
     *            The position
     * @see #setSelectedPosition(int)
     */
    public void bindViewHolder(VH holder, int position)
    {
        // Only the first selected position is marked activated; other positions in a
        // multi-selection are not.
        boolean isActivated = position == getSelectedPosition();
        holder.itemView.setActivated(isActivated);
    }

    /** Return the hosting activity. */
    public final Activity getActivity()
    {
        return activity;
    }

    /**
     * Register a click action to the given view type
     * 
     * @param viewType
     *            The view type
     * @param action
     *            The action.
     */
    public final void setClickAction(int viewType, ItemAction action)
    {
        // Null and NO_ACTION both remove the entry, so the map holds only real actions and lookups
        // return null for the default.
        if (isDefaultAction(action))
        {
            clickActions.remove(viewType);
        }
        else
        {
            clickActions.put(viewType, action);
        }
    }

    /**
     * Get the click action of the given view type.
     * 
     * @param viewType
     *            The view type
     * @return An action, or null if no action for this position.
     */
    protected final ItemAction getClickAction(int viewType)
    {
        return clickActions.get(viewType);
    }

    /**
     * Get the long click action of the given view type.
     * 
     * @param viewType
     *            The view type
     * @return An action, or null if no action for this position.
     */
    protected final ItemAction getLongClickAction(int viewType)
    {
        return longClickActions.get(viewType);
    }

    /**
     * Subclass should not override this. Use positions based selection mechanism instead of item based instead.
     * 
     * @see SelectableAdapter#addSelectedPosition(int)
     * @return The first selected position, or -1 if no any position selected.
     */
    public final int getSelectedPosition()
    {
        // LinkedHashSet keeps insertion order, so this is the earliest added position still
        // selected.
        return selectedPositions.isEmpty() ? -1 : selectedPositions.iterator().next();
    }

    /**
     * Subclass should not override this.
     * 
     * @param position
     *            The position
     * @return true if selection state chenged. false if the given position is already selected.
     */
    public final boolean setSelectedPosition(int position)
    {
        // -1 is the value getSelectedPosition reports for no selection, so passing it back clears.
        // Other values are not range-checked, unlike addSelectedPosition.
        return -1 == position ? clearSelection() : setSelectedPositions(Collections.singleton(position));
    }

    /**
     * Subclass should not override this. Use positions based selection mechanism instead of item based instead.
     * 
     * @param positions
     *            The selected positions
     * @return true if selection state chenged. false if the given positions are already selected.
     */
    public final boolean setSelectedPositions(Collection<Integer> positions)
    {
        // A Set compares equal only to another Set, so passing a List always counts as a change.
        // Duplicates in the argument collapse to one entry.
        boolean result = !positions.equals(selectedPositions);

        if (result)
        {
            selectedPositions.clear();
            selectedPositions.addAll(positions);
            // Any row's activated state may change, so every row is refreshed.
            notifyDataSetChanged();
        }

        return result;
    }

    /**
     * Clear the selections of selected items.
     * 
     * @return true if there is any selected items, otherwise false
     */
    public final boolean clearSelection()
    {
        boolean result = !selectedPositions.isEmpty();
        if (result)
        {
            selectedPositions.clear();
            notifyDataSetChanged();
        }

        return result;
    }

    /**
     * Select an item at the given position
     * 
     * @return If the item is selected, return true for state changed.
     */
    public final boolean addSelectedPosition(int position)
    {
        boolean result = false;
        // Negative or too-large positions are ignored and return false.
        final boolean isValidPosition = position >= 0 && position < getItemCount();

        if (isValidPosition)
        {
            result = selectedPositions.add(position);
            if (result)
            {
                notifyDataSetChanged();
            }
        }

        return result;
    }

    /**
     * De-select an item at the given position
     * 
     * @return If the item is de-selected, return true for state changed.
     */
    public final boolean removeSelectedPosition(int position)
    {
        // The int is boxed and removed as a value; Set has no index-based remove.
        boolean result = selectedPositions.remove(position);

        if (result)
        {
            notifyDataSetChanged();
        }

        return result;
    }

    /**
     * Indicates whether a position is selected
     * 
     * @param position
     *            The position
     * @return true if this position is selected.
     */
    public final boolean isSelected(int position)
    {
        return selectedPositions.contains(position);
    }

    /** Get a unmodifiable set of selected position. */
    public final Set<Integer> getSelectedPositions()
    {
        // This read-only view is backed by the live set and shows later changes.
        return Collections.unmodifiableSet(selectedPositions);
    }

    public static ItemAction nullToDefaultAction(ItemAction action)
    {
        // Holders store this result, so they never hold null and can invoke without a check.
        return action != null ? action : ItemAction.NO_ACTION;
    }

    public static boolean isDefaultAction(ItemAction action)
    {
        // Null and NO_ACTION both mean no action is registered.
        return action == null || action == ItemAction.NO_ACTION;
    }
}
