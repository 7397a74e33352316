/*
 * Handles a tap on a category row: it looks up the CircleType at the tapped position, stores it
 * and its id as the activity's selection, and notifies the activity; a null item at that position
 * is ignored.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renvivel.ycl.bc.model.CircleType;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCategoryActivity activity;

	CategoryItemClickListener(SelectCategoryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		final CircleType circleType = activity.categoryAdapter.getItem(position);

		if (circleType != null)
		{
			activity.selectedCategory = circleType;
			activity.selectedCategoryId = circleType.id;
			activity.onCategorySelected();
		}
	}
}
