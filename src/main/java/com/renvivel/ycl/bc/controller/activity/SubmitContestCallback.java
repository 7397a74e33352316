/*
 * Handles the reply to a contest submission. Only a result whose status equals "OK", ignoring
 * case, triggers a request for that contest's info, which ContestInfoCallback handles.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.NetworkContest;

class SubmitContestCallback extends AsyncCallback {
    final ShareInActivity activity;
    /**
     * contestId is kept for the follow-up contestInfo request.
     */
    final long contestId;

    SubmitContestCallback(ShareInActivity activity, long contestId) {
        this.activity = activity;
        this.contestId = contestId;
    }

    @Override // com.renvivel.utility.AsyncCallback
    protected void onDone(Object networkContest$CreateSubmissionResult) {
        onSubmissionCreated((NetworkContest.CreateSubmissionResult) networkContest$CreateSubmissionResult);
    }

    protected void onSubmissionCreated(NetworkContest.CreateSubmissionResult networkContest$CreateSubmissionResult) {
        // A null result, a null inner result or any other status ends here with no error shown.
        if (networkContest$CreateSubmissionResult != null && networkContest$CreateSubmissionResult.result != null && "OK".equalsIgnoreCase(networkContest$CreateSubmissionResult.result.status)) {
            NetworkContest.contestInfo(this.contestId).done(new ContestInfoCallback(this));
        }
    }
}
