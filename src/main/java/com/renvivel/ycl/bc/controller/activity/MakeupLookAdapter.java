/*
 * Look adapter for the user's own makeup page that picks each row by editMode. In mode 1 every row
 * shows a delete button. In any other mode the look with id 4 gets its own layout and the other
 * rows hide the delete button.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Look;
import com.renvivel.ycl.bc.model.Social;

class MakeupLookAdapter extends GalleryLookAdapter {
    Context context;
    /**
     * Starts at 2, so rows show without delete buttons until it is set to 1.
     */
    public Integer editMode = 2;

    public MakeupLookAdapter(Context context, UserGalleryActivity.Page page) {
        super(context, page);
        this.context = context;
    }

    @Override
    public void fillFrom(Social.userHomepage content) {
        this.addAll(content.looks);
    }


    @Override
    public View getView(int pos, View item, ViewGroup parent) {
        Look look = getItem(pos);
        View result;
        if (editMode == 1) {
            result = super.getView(pos, item, parent);
            View deleteButton = result.findViewById(R.id.my_look_delete);
            if (deleteButton != null) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new LookDeleteClickListener(this, look));
            }
            return result;
        } else {
            if (look.id.longValue() == 4L) {
                // This layout is always inflated fresh and the recycled view is ignored, since it
                // differs from the page layout.
                result = inflater.inflate(R.layout.ycl_user_profile_my_makeup_add, parent, false);
                return result;
            } else {
                result = super.getView(pos, item, parent);
                View deleteButton = result.findViewById(R.id.my_look_delete);
                if (deleteButton != null) {
                    deleteButton.setVisibility(View.GONE);
                }
                return result;
            }
        }
    }
}
