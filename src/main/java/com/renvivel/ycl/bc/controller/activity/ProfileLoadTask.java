/*
 * Loads the signed-in user's stored profile off the main thread and fills the profile screen's
 * rows from it. doInBackground reads the user info and copies in the account email. onPostExecute
 * runs on the UI thread and passes the result to applyUserInfo. That method sets the avatar,
 * display name, gender, city and relationship rows on the activity. Empty required values get a
 * must-have hint, and an unknown relationship gets an optional hint. It ends by calling
 * updateFinishButton, which sees the rows after all of them are set.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.renvivel.model.Model;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.GotoViewHelper;

class ProfileLoadTask extends AsyncTask<Void, Void, UserInfo> {
    final UserProfileActivity activity;

    ProfileLoadTask(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected UserInfo doInBackground(Void... params) {
        return loadUserInfo(params);
    }

    @Override
    protected void onPostExecute(UserInfo info) {
        applyUserInfo(info);
    }

    /**
     * Runs on the background thread, and returns null when there is no stored user info.
     */
    protected UserInfo loadUserInfo(Void... params) {
        UserInfo info = AccountManager.getUserInfo();
        if (info != null) {
            info.email = AccountManager.getUserEmail();
        }

        return info;
    }

    protected void applyUserInfo(UserInfo info) {
        // A null info leaves the avatar null and the name empty, so the avatar and name fall back
        // to their defaults below.
        Uri avatarUrl = info != null ? info.avatarUrl : null;
        String displayName = info != null && info.displayName != null ? info.displayName : "";

        String localGender = "";
        if (info != null && info.gender != null) {
            // "Male" maps to genderOptions[1] and "Female" to genderOptions[0]; any other value
            // leaves the gender empty, which gives the must-have hint below.
            switch (info.gender) {
                case "Male":
                    localGender = activity.genderOptions[1];
                    break;
                case "Female":
                    localGender = activity.genderOptions[0];
                    break;
                default:
                    localGender = "";
                    break;
            }
        }

        if (info != null && info.attribute != null) {
            // The attribute field is a JSON string and is parsed into an Attribute. City and
            // relationship rows are left as they are when the attribute or its fields are null.
            UserInfo.Attribute attribute = Model.parseFromJSON(UserInfo.Attribute.class, info.attribute);

            if (attribute.city != null) {
                GotoViewHelper.setGotoRightTextWithColor(activity.cityRow, attribute.city, R.color.ycl_text_style_a);
            }

            // setup relation info
            if (attribute.affair!= null) {
                // Cleared first so that a value from an earlier run never reaches the row when the
                // affair value is unrecognised.
                activity.pendingValue = null;
                switch (attribute.affair) {
                    case "Not Tell":
                        activity.pendingValue = activity.getResources().getString(R.string.ycl_user_relationship_unknown);
                        break;
                    case "Single":
                        activity.pendingValue = activity.getResources().getString(R.string.ycl_user_relationship_single);
                        break;
                    case "In Love":
                        activity.pendingValue = activity.getResources().getString(R.string.ycl_user_relationship_in_relationship);
                        break;
                    default:
                        // An unrecognised affair value sets only the optional hint; pendingValue
                        // stays null, so no text is written below.
                        activity.setOptionalHint(activity.relationshipRow);
                }

                if (activity.pendingValue != null) {
                    GotoViewHelper.setGotoRightTextWithColor(activity.relationshipRow, activity.pendingValue, R.color.ycl_text_style_a);
                }
            }
        }
        if (!displayName.isEmpty()) {
            // Names longer than 8 chars are cut to their first 8, for example "Alexandria" becomes
            // "Alexandr"; the cut counts UTF-16 units.
            if (displayName.length() > 8) {
                String shortDisplayName = displayName.substring(0, 8);
                GotoViewHelper.setGotoRightTextWithColor(activity.displayNameRow, shortDisplayName, R.color.ycl_text_style_a);
            } else {
                GotoViewHelper.setGotoRightTextWithColor(activity.displayNameRow, displayName, R.color.ycl_text_style_a);
            }
        }
        else {
            activity.setMustHaveHint(activity.displayNameRow);
        }

        // An empty gender, from a null info, a missing gender or an unknown value, sets the
        // must-have hint.
        if (localGender != null && !localGender.isEmpty()) {
            GotoViewHelper.setGotoRightTextWithColor(activity.genderRow, localGender, R.color.ycl_text_style_a);
        } else {
            activity.setMustHaveHint(activity.genderRow);
        }

        // With no avatar URL, the default drawable is shown and the hint is made visible to prompt
        // for an upload.
        if (avatarUrl == null)
        {
            activity.avatarView.setImageResource(R.drawable.ycl_avatar_default);
            activity.avatarHintView.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.avatarView.setImageURI(avatarUrl);
            activity.avatarHintView.setVisibility(View.INVISIBLE);
        }
        // Called last so the finish button state reflects every row set above.
        activity.updateFinishButton();
    }
}
