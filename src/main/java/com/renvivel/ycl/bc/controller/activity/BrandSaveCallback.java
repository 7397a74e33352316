package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;

/**
 * Once the chosen brands are saved, the choice screen closes with RESULT_OK.
 */
class BrandSaveCallback extends AsyncCallback<Void> {
    final BrandListFragment fragment;

    BrandSaveCallback(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDone(Void result) {
        BrandChoiceActivity activity = fragment.getBrandChoiceActivity();
        if (activity != null) {
            activity.markChanged();
            activity.onBackPressed();
        }
    }
}
