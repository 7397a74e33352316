package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.view.ViewPager;

import android.view.View;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoViewerActivity activity;

    PhotoPageChangeListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only state 0 resets neighbours. Pages are found by the Integer position tag that
        // PhotoPagerAdapter sets on each image.
        if (state == 0) {
            int currentItem = activity.pager.getCurrentItem();
            // Reset the zoom and pan of the neighbouring pages
            View previous = activity.pager.findViewWithTag(currentItem - 1);
            resetView(previous);
            View next = activity.pager.findViewWithTag(currentItem + 1);
            resetView(next);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Passes the overlay's current visibility along with the new position.
        int controlVisibility = activity.overlayView.getVisibility();
        PhotoViewerActivity.updatePageVisibility(activity, position, controlVisibility);
    }

    private void resetView(View view) {
        // findViewWithTag returns null on the first or last page, or when the neighbour is not
        // instantiated.
        if (view != null) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }

}
