package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.Contest;

/**
 * Second step after a contest submission succeeds. It casts the async result to
 * Contest.ContestInfoResult before handling it.
 */
class ContestInfoCallback extends AsyncCallback {
    final SubmitContestCallback parent;

    ContestInfoCallback(SubmitContestCallback parent) {
        this.parent = parent;
    }

    @Override // com.renvivel.utility.AsyncCallback
    protected void onDone(Object contest$ContestInfoResult) {
        onContestInfoLoaded((Contest.ContestInfoResult) contest$ContestInfoResult);
    }

    protected void onContestInfoLoaded(Contest.ContestInfoResult contest$ContestInfoResult) {
    }
}
