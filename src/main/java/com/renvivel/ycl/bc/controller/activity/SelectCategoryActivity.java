/*
 * Lists the categories from the server in a single-choice list and returns the picked one's id and
 * name as the result. The list starts empty and is filled by CategoryListCallback when
 * NetworkCircle.listCircleType replies. CategoryItemClickListener handles taps; onCategorySelected
 * then builds the result from selectedCategory and closes the screen.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.CircleType;
import com.renvivel.ycl.bc.model.network.NetworkCircle;

/**
 * Picks the category of a new post; the choice goes back as CategoryId and CategoryName.
 */
public class SelectCategoryActivity extends BaseActivity
{
    ArrayAdapter<CircleType> categoryAdapter;
    ListView categoryListView;
    /**
     * The category already chosen by the caller, from the "CategoryId" extra; null if none was
     * passed.
     */
    Long selectedCategoryId;
    /**
     * Must be set before onCategorySelected runs, because that method reads its id and name
     * directly.
     */
    CircleType selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_select_category);

        selectedCategoryId = (Long) getIntent().getSerializableExtra("CategoryId");
        categoryAdapter = new CategoryAdapter(this);
        categoryListView = (ListView) findViewById(R.id.category_list);
        // Single choice mode lets the list mark exactly one row as checked.
        categoryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));

        // The list stays empty until this request replies.
        NetworkCircle.listCircleType().done(new CategoryListCallback(this));
    }

    void onCategorySelected()
    {
        Intent intent = new Intent();
        // The id goes back as the stored object's type, matching how "CategoryId" is read in
        // onCreate.
        intent.putExtra("CategoryId", selectedCategory.id);
        intent.putExtra("CategoryName", selectedCategory.circleTypeName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * One row per category, showing its name.
     */
    static class CategoryAdapter extends ArrayAdapter<CircleType>
    {
        CategoryAdapter(SelectCategoryActivity activity)
        {
            // The adapter starts with no items; rows use bc_view_item_category, with the text in
            // category_name.
            super(activity, R.layout.bc_view_item_category, R.id.category_name);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // The base class reuses convertView and first fills category_name with the item's
            // toString().
            View view = super.getView(position, convertView, parent);
            CircleType item = getItem(position);
            ((TextView) view.findViewById(R.id.category_name)).setText(item == null ? "" : item.circleTypeName);
            return view;
        }
    }
}
