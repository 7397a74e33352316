/*
 * Starts SelectCategoryActivity for a result and passes the currently selected category as the
 * CategoryId extra.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the category list; the choice comes back to onActivityResult.
 */
class CategoryClickListener implements View.OnClickListener {
    final ShareInActivity activity;

    CategoryClickListener(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        intent.putExtra("CategoryId", activity.selectedCategoryId);
        // The result only comes back to ShareInActivity.onActivityResult under the
        // REQUEST_SELECT_CATEGORY request code.
        activity.startActivityForResult(intent, ShareInActivity.REQUEST_SELECT_CATEGORY);
    }
}
