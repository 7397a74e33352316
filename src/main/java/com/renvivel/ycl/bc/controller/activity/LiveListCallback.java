/*
 * Receives the user's live list and passes it to UserActivity.bindFeed with no posts, first
 * showing the empty-lives text when the list is empty.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;

class LiveListCallback extends AsyncCallback<Live.LiveList> {

    final UserActivity activity;

    LiveListCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDone(Live.LiveList lives) {
        showLives(lives);
    }

    protected void showLives(Live.LiveList lives) {
        if (lives.lives.size() == 0) {
            activity.emptyLivesText.setVisibility(View.VISIBLE);
            // On the user's own profile the empty text is replaced by the own-profile no-playback
            // message; other profiles keep the text the view already had.
            if(activity.isMyProfile()){
                String string = activity.getBaseContext().getResources().getString(R.string.ycl_user_profile_no_my_playback);
                activity.emptyLivesText.setText(string);
            }

        }
        UserActivity.bindFeed(activity, activity.userId, lives.lives, null);
    }
}
