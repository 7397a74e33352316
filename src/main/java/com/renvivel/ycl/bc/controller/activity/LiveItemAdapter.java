/*
 * Adapter for the user's own lives. Each row shows the title, time, viewer count and thumbnail,
 * and wires the thumbnail to replay, the delete button to a confirm-then-delete flow and the
 * secret button to the visibility toggle. The listeners keep this adapter and the row's Live, so
 * later clicks update those same objects.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.Social;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class LiveItemAdapter extends UserGalleryAdapter<Live> {
    Context context;
    /**
     * Holds the visibility of the row bound last, not one value per row. It is written on each
     * bind and by the secret listeners.
     */
    Integer visibility;

    public LiveItemAdapter(Context context, UserGalleryActivity.Page page) {
        super(context, page);
        this.context = context;
    }

    @Override
    void fillFrom(Social.userHomepage content) {
        this.addAll(content.lives);
    }

    @Override
    public View getView(int pos, View item, ViewGroup parent) {
        View result ;
        if (item == null) {
            result = inflater.inflate(page.layoutRes, parent, false);
        } else {
            result = item;
        }
        Live live = getItem(pos);
        TextView titleView = (TextView) result.findViewById(page.textRes);
        if (titleView != null) {
            titleView.setText(live.title);
        }
        TextView timeView = (TextView) result.findViewById(page.timeTextRes);
        // When createTime is null the text is cleared, so a recycled row does not keep its old text.
        if (timeView != null && live.createTime != null) {
            timeView.setText(live.createTime);
        } else if (timeView != null) {
            timeView.setText("");
        }

        TextView totalUserView = (TextView) result.findViewById(page.totalUserRes);

        // A null viewer count clears the text, so a recycled row does not show another live's
        // number.
        if (totalUserView != null && live.totalUsers != null) {
            totalUserView.setText(live.totalUsers + "");
        } else if (totalUserView != null) {
            totalUserView.setText("");
        }
        UICImageView thumbnail = (UICImageView) result.findViewById(page.imageRes);
        if (thumbnail != null) {
            // A live with no thumbnail falls back to a fixed default image address.
            thumbnail.setImageURI(Uri
                    .parse(live.thumbnail != null ? live.thumbnail : "http://media.example:8080/static/img/user/user.png"));
        }
        if (thumbnail != null) {
            // New listeners are set on each bind, replacing the ones tied to the row's previous
            // live.
            thumbnail.setOnClickListener(new LiveReplayClickListener(this, live));
        }
        ImageView deleteButton = (ImageView) result.findViewById(R.id.my_live_delete);
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new LiveDeleteClickListener(this, live));
        }
        ImageView secretButton = (ImageView) result.findViewById(R.id.my_live_secret);
        if (secretButton != null) {
            // visible 0 is shown as selected, which the toggle listener reads as secret; any other
            // value shows as unselected.
            if (live.visible == 0) {
                secretButton.setSelected(true);
            } else {
                secretButton.setSelected(false);
            }
            visibility = live.visible;
            secretButton.setOnClickListener(new LiveSecretToggleListener(this, secretButton, live));
        }
        return result;
    }

}
