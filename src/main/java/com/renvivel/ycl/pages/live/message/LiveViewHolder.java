/*
 * Base view holder for live items. It wraps an item view, binds the sender avatar and name, and
 * reports avatar taps to an ItemClickListener with the bound item's id. The constructor finds the
 * shared views, attaches the click listener, then calls the subclass hooks findViews and setup, in
 * that order.
 */
package com.renvivel.ycl.pages.live.message;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

public abstract class LiveViewHolder<V extends BaseItem> {

    private final UICImageView avatar;
    private final TextView nameView;
    private final View itemView;
    private final ItemClickListener listener;
    /**
     * Null until the first bind, so a tap before then reports nothing.
     */
    private BaseItem boundItem;

    protected LiveViewHolder(View itemView, ItemClickListener listener) {
        this.itemView = itemView;
        this.listener = listener;
        avatar = (UICImageView) this.itemView.findViewById(R.id.user_image);
        avatar.setOnClickListener(new AvatarClickListener(this));
        nameView = (TextView) this.itemView.findViewById(R.id.user_name);
        // Runs the subclass hooks during construction, before the subclass's own field
        // initializers execute.
        initViews();
    }

    private void initViews() {
        findViews();
        setup();
    }

    protected void notifyClick() {
        if (boundItem != null) {
            listener.onItemClick(boundItem.getId());
        }
    }

    protected void bind(V item) {
        boundItem = item;
        avatar.setImageURI(Uri.parse(item.getImageUrl()));
        nameView.setText(item.getName());
    }

    public final void setVisibility(int visibility) {
        itemView.setVisibility(visibility);
    }

    abstract void findViews();

    abstract void setup();

    public final View getView() {
        return itemView;
    }

    public final TextView getNameView() {
        return nameView;
    }
}
