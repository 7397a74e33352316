package com.renvivel.ycl.bc.controller.adapter;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;

class CommentMenuListener implements View.OnClickListener {

    final AbstractPostAdapter owner;
    final UserInfo userInfo;
    final View anchorView;

    CommentMenuListener(AbstractPostAdapter owner, UserInfo userInfo, View anchorView) {
        super();
        this.owner = owner;
        this.userInfo = userInfo;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view) {
        // Anchors the popup on the tapped view; the anchor view held by this listener is what a
        // report acts on.
        PopupMenu popupMenu = new PopupMenu(owner.activity, view);
        Menu menu = popupMenu.getMenu();
        Long userId = AccountManager.getUserId();
        // True only when someone is signed in, the author is known, and the author's id differs
        // from the signed-in id.
        boolean isOtherUser = userId != null && this.userInfo != null && this.userInfo.id != userId.longValue();
        boolean isCLUser = this.userInfo != null && "CL".equals(this.userInfo.userType);

        // Shown when nobody is signed in, or when the author is another user not of type "CL".
        if(userId == null || isOtherUser && !isCLUser) {
            menu.add(R.string.bc_post_comment_menu_report).setOnMenuItemClickListener(new ReportMenuItemListener(this));
        }

        // Delete is offered only when someone is signed in and the author's id matches the
        // signed-in id.
        if(userId != null && this.userInfo != null && !isOtherUser) {
            menu.add(R.string.bc_post_delete).setOnMenuItemClickListener(new MenuClickListener(this));
        }

        popupMenu.show();
    }
}
