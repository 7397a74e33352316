package com.renvivel.ycl.bc.controller.fragment;

/**
 * Retries PageLiveFragment.moveIndicator once the selector line has been laid out, then stops listening.
 */
class SelectorLayoutListener extends FollowingTextLayoutListener {
    SelectorLayoutListener(PageLiveFragment fragment, boolean following) {
        super(fragment, following);
    }
}
