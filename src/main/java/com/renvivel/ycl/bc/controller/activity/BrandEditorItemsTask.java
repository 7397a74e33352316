package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the interest brands into brand editor items, in the same order.
 */
class BrandEditorItemsTask extends BackgroundTask<List<UserInfo>, Void, List<EditorItem>> {

    @Override
    protected List<EditorItem> doInBackground(List<UserInfo> brands) {
        List<EditorItem> items = new ArrayList<>();
        for (UserInfo brand : brands) {
            items.add(new EditorItem(brand.id, brand));
        }
        return items;
    }
}
