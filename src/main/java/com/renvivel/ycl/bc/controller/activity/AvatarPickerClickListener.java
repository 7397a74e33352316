/*
 * Shows a full-screen popup at the bottom of the screen with photo library, take photo, exit and
 * body choices when the avatar picker is clicked. Each choice gets its own listener, and all of
 * them share this owner, the popup and the anchor label. The overlay and label shown here are
 * hidden again on every close path, either by the choice's listener or by the dismiss listener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivel.utility.ContextUtils;
import com.renvivel.appnav.R;

class AvatarPickerClickListener implements View.OnClickListener {
    final UserActivity activity;

    AvatarPickerClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The host activity is recorded first because the photo library choice later reads it from
        // the activity.
        activity.hostActivity = ContextUtils.getActivity(v.getContext());

        final TextView anchorView = (TextView) activity.findViewById(R.id.button_TextView);
        activity.popupOverlay.setVisibility(View.VISIBLE);
        View popupView = LayoutInflater.from(activity).inflate(R.layout.bc_dialog_pick_opt, null);
        anchorView.setVisibility(View.VISIBLE);
        final PopupWindow popup = new PopupWindow(popupView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        //show the popup window
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);
        popup.setFocusable(true);
        // With a background set and outside touch enabled, a tap outside the popup dismisses it
        // and so reaches the dismiss listener set below.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupView.findViewById(R.id.itemPhotoLibrary).setOnClickListener(new PhotoLibraryClickListener(this, popup, anchorView));
        popupView.findViewById(R.id.itemTakePhoto).setOnClickListener(new TakePhotoClickListener(this, popup, anchorView));
        popupView.findViewById(R.id.popu_linera).setOnClickListener(new PopupBodyClickListener(this, popup, anchorView));
        popupView.findViewById(R.id.itemExit).setOnClickListener(new ExitClickListener(this, popup, anchorView));

        popup.setOnDismissListener(new PopupDismissListener(this, anchorView));
    }
}
