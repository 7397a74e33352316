/*
 * Edits the user's ordered list of interest brands in a recycler list whose rows can be dragged to
 * reorder and swiped away. BrandAdapter loads the whole list through BrandUtils and keeps it in
 * editorItems with LOADING and ADD placeholders; after each move or removal it sends the brand ids
 * in their current order and marks the activity changed. goBack turns that flag into the result
 * code.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.controller.fragment.BaseRecyclerFragment;
import com.renvivel.ycl.bc.controller.fragment.PagedAdapter;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.callbacks.ItemViewHolder;
import com.renvivel.ycl.callbacks.ViewHolderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandEditorActivity extends BaseYclActivity
{
	private boolean changed;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_brand_editor);
		showEditorFragment();
		setTopBarTitle(R.string.ycl_user_edit_brand);
	}
	
	@Override
	public boolean goBack()
	{
		final Intent result = new Intent();
		setResult(changed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
		return super.goBack();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any request returning RESULT_OK counts as a change, and a new fragment instance replaces
		// the old one so the list is built again.
		if (resultCode == Activity.RESULT_OK)
		{
			markChanged();
			showEditorFragment();
		}
	}
	
	public void markChanged()
	{
		changed = true;
	}
	
	private void showEditorFragment()
	{
		final BrandEditorFragment fragment = new BrandEditorFragment();
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.fragment_main_panel, fragment)
			.commit();
	}

	/**
	 * Implements draggable and swipeable items.
	 */
	static class BrandAdapter extends PagedAdapter implements com.b.a.a.a.b.e, com.b.a.a.a.c.p
	{
		/**
		 * getItemViewType returns the ordinals of these constants, and the constructor passes
		 * values() in the same declaration order to PagedAdapter.
		 */
		enum ViewType implements ViewHolderFactory<EditorViewHolder>
		{
			FOOTER
			{
				@Override
				public EditorViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return createFooterHolder(inflater, parent);
				}
		
				public EditorViewHolder createFooterHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return new FooterViewHolder(inflater.inflate(R.layout.bc_view_footer_no_bottom_padding, parent, false));
				}
			},
			ADD
			{
				@Override
				public EditorViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return createAddHolder(inflater, parent);
				}
		
				public EditorViewHolder createAddHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return new AddViewHolder(inflater.inflate(R.layout.ycl_view_item_editor_brand_add, parent, false));
				}
			},
			BRAND
			{
				@Override
				public EditorViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return createBrandHolder(inflater, parent);
				}
		
				public EditorViewHolder createBrandHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return new BrandViewHolder(inflater.inflate(R.layout.ycl_view_item_editor_brand, parent, false));
				}
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
		{
			bindItem((EditorViewHolder)viewHolder, position);
		}

		@Override
		public void bindViewHolder(ItemViewHolder viewHolder, int position)
		{
			bindItem((EditorViewHolder)viewHolder, position);
		}

		@Override
		public com.b.a.a.a.c.a.a_2 b(RecyclerView.ViewHolder viewHolder, int position, int result)
		{
			return createSwipeResultAction((EditorViewHolder)viewHolder, position, result);
		}

		@Override
		public void a(RecyclerView.ViewHolder viewHolder, int position, int type)
		{
			onSetSwipeBackground((EditorViewHolder)viewHolder, position, type);
		}

		@Override
		public boolean a(RecyclerView.ViewHolder viewHolder, int position, int x, int y)
		{
			return isDragHandleHit((EditorViewHolder)viewHolder, position, x, y);
		}

		@Override
		public com.b.a.a.a.b.j a(RecyclerView.ViewHolder viewHolder, int position)
		{
			return getDragRange((EditorViewHolder)viewHolder, position);
		}
	
		@Override
		public int b(RecyclerView.ViewHolder viewHolder, int position, int x, int y)
		{
			return getSwipeReactionType((EditorViewHolder)viewHolder, position, x, y);
		}

		private final List<EditorItem> editorItems = new ArrayList<EditorItem>();

		public BrandAdapter(BaseRecyclerFragment fragment)
		{
			super(fragment, Arrays.asList(ViewType.values()));
			// loadPage puts the LOADING placeholder at the end of editorItems, which onPageLoaded
			// relies on when inserting loaded brands before the last item.
			loadPage();
			// Stable ids come from each item's brandId, so two rows must not share a brandId.
			setHasStableIds(true);
		}

		public com.b.a.a.a.c.a.a_2 createSwipeResultAction(EditorViewHolder holder, int position, int result)
		{
			return new BrandSwipeResultAction(this, holder, result, position);
		}

		public int getSwipeReactionType(EditorViewHolder viewHolder, int position, int x, int y)
		{
			// A touch on the drag handle yields 0 and any other touch 8194, so the handle and the
			// rest of the row get different swipe reactions.
			return isDragHandleHit(viewHolder, position, x, y) ? 0 : 8194;
		}

		public void onSetSwipeBackground(EditorViewHolder viewHolder, int position, int type)
		{
		}

		void loadPage()
		{
			editorItems.add(EditorItem.LOADING);
		}

		@Override
		public void onPageLoaded(List list)
		{
			// Loaded items go just before the last element, the LOADING placeholder: [LOADING]
			// plus three brands becomes [b1, b2, b3, LOADING].
			editorItems.addAll(editorItems.size() - 1, (List<EditorItem>)list);
			updateFooter();
		}
	
		public final void updateFooter()
		{
			// Placeholders are only rearranged once the last page is in; before that the LOADING
			// item stays at the end.
			if (isEndReached())
			{
				editorItems.remove(EditorItem.LOADING);
				editorItems.remove(EditorItem.ADD);
				// The add row appears only while fewer than eight brands remain: seven brands get
				// it, making eight items, while eight brands get none.
				if (editorItems.size() < 8)
				{
					editorItems.add(EditorItem.ADD);
				}
			}
			setItems(editorItems);
		}
	
		@Override
		public long getItemId(int position)
		{
			return ((EditorItem)getItem(position)).brandId;
		}
	
		@Override
		public int getItemViewType(int position)
		{
			// The last position shows the footer while pages remain; after that, the ADD item gets
			// the add layout and every other item the brand layout.
			return isLoadTrigger(position) ? ViewType.FOOTER.ordinal()
				: editorItems.get(position) != EditorItem.ADD ? ViewType.BRAND.ordinal()
				: ViewType.ADD.ordinal();
		}
	
		public void bindItem(EditorViewHolder viewHolder, int position)
		{
			super.bindViewHolder(viewHolder, position);
			// The base binding runs first, then the holder binds with the adapter, its position
			// and whether the end is reached.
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
			// excludeCount and pageSize are not used: each call fetches the full interest-brand
			// list of the signed-in user and converts it with BrandEditorItemsTask.
			return BrandUtils.listInterestBrands(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken())
				.then(new BrandEditorItemsTask());
		}

		public boolean isDragHandleHit(EditorViewHolder holder, int position, int x, int y)
		{
			final View dragHandle = holder.itemView.findViewById(R.id.drag_handle);
			return dragHandle != null && isPointInHandle(dragHandle, x, y);
		}
	
		/**
		 * With six items and the add row present this returns (0, 4); without it, (0, 5).
		 */
		public com.b.a.a.a.b.j getDragRange(EditorViewHolder holder, int position)
		{
			// keep the footer and the add item out of the range
			return new com.b.a.a.a.b.j(0, getItemCount() - (editorItems.contains(EditorItem.ADD) ? 2 : 1));
		}

		@Override
		public void a(int fromPosition, int toPosition)
		{
			// The item is removed before reinsertion, so toPosition refers to the list without it;
			// notifyItemMoved then moves the row and the new order is saved at once.
			final EditorItem item = editorItems.remove(fromPosition);
			editorItems.add(toPosition, item);
			notifyItemMoved(fromPosition, toPosition);
			saveBrandOrder();
		}

		@Override
		public void removeItem(int position)
		{
			// After the base removal, updateFooter rechecks the add row, since the brand count may
			// have fallen below eight.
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
		 * Adds the translation offsets, rounded to the nearest int, to the view's layout
		 * bounds. Edges count as inside. With left 10, right 50 and an offset of 2.6, x from 13 to 53
		 * is a hit.
		 */
		private static boolean isPointInHandle(View view, int pointX, int pointY)
		{
			final int viewX = (int)(ViewCompat.getTranslationX(view) + 0.5f);
			final int viewY = (int)(ViewCompat.getTranslationY(view) + 0.5f);
		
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
			// Only real brands are sent, skipping the LOADING and ADD placeholders, and the list
			// goes in its current order, so its positions define the saved order.
			final List<Long> brandIdList = new ArrayList<>();
			for (EditorItem item : editorItems)
			{
				if (item != EditorItem.LOADING && item != EditorItem.ADD)
				{
					brandIdList.add(item.brandId);
				}
			}
			// The whole ordered id list is sent for the signed-in user, then the host activity is
			// marked changed; the cast requires a BrandEditorActivity host, and the flag makes
			// goBack return RESULT_OK.
			BrandUtils.updateInterestBrands(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken(), brandIdList);
			((BrandEditorActivity)getActivity()).markChanged();
		}
	}
}
