package com.renvivel.ycl.bc.controller.fragment;

/**
 * Retries PageLiveFragment.moveIndicator once the recommending label has been laid out, then stops listening.
 */
class RecommendTextLayoutListener extends FollowingTextLayoutListener {
    RecommendTextLayoutListener(PageLiveFragment fragment, boolean following) {
        super(fragment, following);
    }
}
