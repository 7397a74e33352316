/*
 * Async callback that fills the category picker once the category list arrives. onDone casts the
 * result and hands it to handleCategories, which appends the results to the activity's adapter,
 * drops the first HOW-TO entry, and then checks the row whose id matches the activity's
 * preselected category id.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.CircleType;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.utility.AsyncCallback;

class CategoryListCallback extends AsyncCallback {

	final SelectCategoryActivity activity;

	CategoryListCallback(SelectCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onDone(Object obj)
	{
		handleCategories((NetworkCommon.ListResult<CircleType>) obj);
	}

	protected void handleCategories(NetworkCommon.ListResult<CircleType> list_result)
	{
		// A null result, a null list or an empty list leaves the adapter untouched.
		if (list_result != null && list_result.results != null && !list_result.results.isEmpty())
		{
			activity.categoryAdapter.addAll(list_result.results);

			final int count = activity.categoryAdapter.getCount();

			for (int i = 0; i < count; ++i)
			{
				final CircleType circleType = activity.categoryAdapter.getItem(i);

				// Only the first HOW-TO entry is removed; the break also stops the loop from
				// reading past the end, since count was taken before the adapter shrank.
				if (circleType != null && circleType.defaultType.equals("HOW-TO"))
				{
					activity.categoryAdapter.remove(circleType);
					break;
				}
			}

			// The count is read again after the removal so the checked positions match the rows
			// actually shown.
			final int list_size = activity.categoryAdapter.getCount();

			for (int i = 0; i < list_size; ++i)
			{
				final CircleType circleType = activity.categoryAdapter.getItem(i);

				// A null or non-positive selected id means nothing is preselected, so no row gets
				// checked.
				if (circleType != null && activity.selectedCategoryId != null && activity.selectedCategoryId > 0 && activity.selectedCategoryId.equals(circleType.id))
				{
					activity.selectedCategory = circleType;
					activity.categoryListView.setItemChecked(i, true);
				}
			}
		}
	}
}
