/*
 * Turns a flat gift list into GiftFragment pages and installs a new GiftPagerAdapter on the
 * panel's pager. GiftPanelFragment.showGifts posts it to the UI thread.
 */
package com.renvivel.ycl.pages.live;

import java.util.ArrayList;
import java.util.List;

class BuildPagesRunnable implements Runnable {
    final GiftPanelFragment panel;
    final List gifts;

    BuildPagesRunnable(GiftPanelFragment panel, List gifts) {
        this.panel = panel;
        this.gifts = gifts;
    }

    // Splits the gifts into pages of ten and shows them in the pager.
    @Override
    public void run() {

        List<GiftFragment> pages = new ArrayList<>();
        // The page count is the ceiling of size / 10. For example, 23 gifts give 3 pages covering
        // 0–10, 10–20 and 20–23, and an empty list gives no pages.
        for (int i = 0; i < Math.ceil(gifts.size() / 10.0d); i++) {
            GiftFragment fragment = new GiftFragment();
            // subList is a view backed by gifts, not a copy.
            fragment.setGifts(gifts.subList(i * 10, (i + 1) * 10 > gifts.size() ? gifts.size() : (i + 1) * 10));
            fragment.bindViews(panel.rootView);
            pages.add(fragment);
        }
        panel.pagerAdapter = new GiftPagerAdapter(panel.activity.getSupportFragmentManager(), pages);
        panel.pager.setAdapter(panel.pagerAdapter);
    }


}
