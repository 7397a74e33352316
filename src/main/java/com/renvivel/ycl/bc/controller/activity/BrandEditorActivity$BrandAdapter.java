package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.view.bv;
import android.support.v7.widget.fi;
import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.controller.fragment.BaseRecyclerFragment;
import com.renvivel.ycl.bc.controller.fragment.PagedAdapter;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.callbacks.ItemViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements draggable and swipeable items.
 */
class BrandEditorActivity$BrandAdapter extends PagedAdapter implements com.b.a.a.a.b.e, com.b.a.a.a.c.p
{
	@Override
	public void onBindViewHolder(fi viewHolder, int position)
	{
		bindItem((EditorViewHolder)viewHolder, position);
	}

	@Override
	public void bindHolder(ItemViewHolder viewHolder, int position)
	{
		bindItem((EditorViewHolder)viewHolder, position);
	}

	@Override
	public com.b.a.a.a.c.a.a_2 b(fi viewHolder, int x, int y)
	{
		return createDragAction((EditorViewHolder)viewHolder, x, y);
	}

	@Override
	public void a(fi viewHolder, int proportion, int lastReactedProportion)
	{
		onDragProgress((EditorViewHolder)viewHolder, proportion, lastReactedProportion);
	}

	@Override
	public boolean a(fi viewHolder, int position, int x, int y)
	{
		return isDragHandleHit((EditorViewHolder)viewHolder, position, x, y);
	}

	@Override
	public com.b.a.a.a.b.j a(fi viewHolder, int position)
	{
		return getSwipeRange((EditorViewHolder)viewHolder, position);
	}
	
	@Override
	public int b(fi viewHolder, int position, int x, int y)
	{
		return getDragFlags((EditorViewHolder)viewHolder, position, x, y);
	}

	/**
	 * Holds brand items plus markers. LOADING stays last while more pages may come, and ADD is
	 * appended only once the end is reached.
	 */
	private final List<EditorItem> items2 = new ArrayList<EditorItem>();

	public BrandEditorActivity$BrandAdapter(BaseRecyclerFragment fragment)
	{
		super(fragment, Arrays.asList(BrandEditorActivity$BrandAdapter$ViewType.values()));
		// loadPage seeds the LOADING marker, which onPageLoaded relies on to find its insert
		// point.
		loadPage();
		setHasStableIds(true);
	}

	public com.b.a.a.a.c.a.a_2 createDragAction(EditorViewHolder holder, int x, int y)
	{
		return new BrandDragAction(this, holder, y, x);
	}

	public int getDragFlags(EditorViewHolder viewHolder, int position, int x, int y)
	{
		return isDragHandleHit(viewHolder, position, x, y) ? 0 : 8194;
	}

	public void onDragProgress(EditorViewHolder viewHolder, int proportion, int lastReactedProportion)
	{
	}

	void loadPage()
	{
		items2.add(EditorItem.LOADING);
	}

	@Override
	public void onPageLoaded(List list)
	{
		// Inserts each page just before the trailing LOADING entry. For example, [LOADING] plus
		// three brands becomes [b1, b2, b3, LOADING]. The list is never empty here because the
		// constructor seeds it.
		items2.addAll(items2.size() - 1, (List<EditorItem>)list);
		updateFooter();
	}
	
	public final void updateFooter()
	{
		if (isEndReached())
		{
			// remove(Object) drops the first match and does nothing if the marker is absent.
			// Removing both markers first keeps ADD from being duplicated on repeated calls.
			items2.remove(EditorItem.LOADING);
			items2.remove(EditorItem.ADD);
			// ADD appears only while at most 7 entries remain. Seven brands give 8 items including
			// ADD; eight brands give no ADD.
			if (items2.size() < 8)
			{
				items2.add(EditorItem.ADD);
			}
		}
		setItems(items2);
	}
	
	@Override
	public long getItemId(int position)
	{
		return ((EditorItem)getItem(position)).brandId;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// While more pages may load, the last position is the footer. Every other position is ADD
		// or a brand.
		return isLoadTrigger(position) ? BrandEditorActivity$BrandAdapter$ViewType.FOOTER.ordinal()
			: items2.get(position) != EditorItem.ADD ? BrandEditorActivity$BrandAdapter$ViewType.BRAND.ordinal()
			: BrandEditorActivity$BrandAdapter$ViewType.ADD.ordinal();
	}
	
	public void bindItem(EditorViewHolder viewHolder, int position)
	{
		super.bindHolder(viewHolder, position);
		viewHolder.bind(this, position, isEndReached());
		viewHolder.a(viewHolder.swiped ? viewHolder.g() : 0.0F);
	}

	@Override
	public boolean isLoadTrigger(int position)
	{
		return !isEndReached() && position == getItemCount() - 1;
	}

	@Override
	public BackgroundTask<?, ?, List<EditorItem>> createPageTask(int excludeCount, int pageSize)
	{
		return BrandUtils.listInterestBrands(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken())
			.then(new BrandListCallback(this));
	}

	public boolean isDragHandleHit(EditorViewHolder holder, int position, int x, int y)
	{
		final View dragHandle = holder.itemView.findViewById(R.id.drag_handle);
		return dragHandle != null && isPointInHandle(dragHandle, x, y);
	}
	
	public com.b.a.a.a.b.j getSwipeRange(EditorViewHolder holder, int position)
	{
		// keep the footer and the add item out of the range
		return new com.b.a.a.a.b.j(0, getItemCount() - (items2.contains(EditorItem.ADD) ? 2 : 1));
	}

	@Override
	public void a(int fromPosition, int toPosition)
	{
		// Removing and then inserting at toPosition leaves the item exactly at toPosition, which
		// matches notifyItemMoved. The order is saved on every move.
		final EditorItem item = items2.remove(fromPosition);
		items2.add(toPosition, item);
		notifyItemMoved(fromPosition, toPosition);
		saveBrandOrder();
	}

	@Override
	public void removeItem(int position)
	{
		// After removal the footer is recomputed, so ADD can return once the list drops below 8.
		// Then the new order is saved.
		super.removeItem(position);
		updateFooter();
		saveBrandOrder();
	}
	
	@Override
	public boolean b(int oldIndex, int newIndex)
	{
		return false;
	}

	/**
	 * Adds the offsets from bv.m and bv.n, rounded to the nearest int, to the view's layout
	 * bounds. Edges count as inside. With left 10, right 50 and an offset of 2.6, x from 13 to 53
	 * is a hit.
	 */
	private static boolean isPointInHandle(View view, int pointX, int pointY)
	{
		final int viewX = (int)(bv.m(view) + 0.5f);
		final int viewY = (int)(bv.n(view) + 0.5f);
		
		final int viewStartX = view.getLeft() + viewX;
		final int viewStopX = view.getRight() + viewX;
		final int viewStartY = view.getTop() + viewY;
		final int viewStopY = view.getBottom() + viewY;
		
		return pointX >= viewStartX
			&& pointX <= viewStopX
			&& pointY >= viewStartY
			&& pointY <= viewStopY;
	}
	
	private void saveBrandOrder()
	{
		// Sends every brand id in display order, skipping the LOADING and ADD markers. It then
		// marks the host so it returns RESULT_OK, which requires the host to be
		// BrandEditorActivity.
		final List<Long> brandIdList = new ArrayList<>();
		for (EditorItem item : items2)
		{
			if (item != EditorItem.LOADING && item != EditorItem.ADD)
			{
				brandIdList.add(item.brandId);
			}
		}
		BrandUtils.updateInterestBrands(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken(), brandIdList);
		((BrandEditorActivity)getActivity()).markChanged();
	}
}
