/*
 * List adapter for posts whose layout and title and image view ids are given by the caller.
 * getView reuses or inflates a row and sets the post's title.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

public class PostListAdapter extends ArrayAdapter<Post> {
    private LayoutInflater inflater;
    private int layoutRes;
    private int imageRes;
    private int textRes;

    public PostListAdapter(Context context, int layoutRes, int textRes, int imageRes) {
        super(context, 0);

        this.layoutRes = layoutRes;
        this.textRes = textRes;
        this.imageRes = imageRes;
        // The inflater is taken from the context once and used for all rows.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, final View item, final ViewGroup parent) {
        View result;
        if (item == null) {
            result = inflater.inflate(layoutRes, parent, false);
        } else {
            result = item;
        }
        Post post = getItem(position);
        TextView titleView = (TextView) result.findViewById(textRes);
        // When the layout has no title view, the row is returned without the title being set.
        if (titleView != null) {
            titleView.setText(post.title);
        }
        UICImageView thumbnail = (UICImageView) result.findViewById(imageRes);
        return result;
    }
}
