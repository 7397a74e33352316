/*
 * Plain list adapter for lives whose layout and view ids are passed in. It binds the title, time,
 * viewer count and thumbnail and sets no click listeners. Each view id is optional, so one adapter
 * fits layouts that leave some of them out.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class LiveListAdapter extends ArrayAdapter<Live> {
    private LayoutInflater inflater;
    private int layoutRes;
    private int textRes;
    private int imageRes;
    final int timeTextRes;
    final int totalUserRes;

    public LiveListAdapter(Context context, int layoutRes, int textRes, int timeRes, int totalUsersRes, int imageRes) {
        super(context, 0);

        this.layoutRes = layoutRes;
        this.textRes = textRes;
        this.imageRes = imageRes;
        this.timeTextRes = timeRes;
        this.totalUserRes = totalUsersRes;
        // The inflater is fetched once from the context's system service and reused for every new
        // row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, final View item, final ViewGroup parent) {
        View result;
        // A given row is reused, and a new one is inflated only when item is null.
        if (item == null) {
            result = inflater.inflate(layoutRes, parent, false);
        } else {
            result = item;
        }
        Live live = getItem(position);
        TextView titleView = (TextView) result.findViewById(textRes);
        if (titleView != null) {
            titleView.setText(live.title);
        }
        TextView timeView = (TextView) result.findViewById(timeTextRes);
        // When createTime is null the view is cleared, so a recycled row does not keep its
        // earlier text.
        if (timeView != null) {
            timeView.setText(live.createTime != null ? live.createTime : "");
        }

        TextView totalUserView = (TextView) result.findViewById(totalUserRes);

        if (totalUserView != null) {
            // A null count becomes empty text; otherwise the count is joined with an empty string,
            // so 12 shows as 12.
            totalUserView.setText(live.totalUsers != null ? live.totalUsers + "" : "");
        }
        UICImageView thumbnail = (UICImageView) result.findViewById(imageRes);
        if (thumbnail != null) {
            // Without a thumbnail, the same fixed default image address as in LiveItemAdapter is
            // used.
            thumbnail.setImageURI(Uri
                    .parse(live.thumbnail != null ? live.thumbnail : "http://media.example:8080/static/img/user/user.png"));
        }
        return result;
    }
}
