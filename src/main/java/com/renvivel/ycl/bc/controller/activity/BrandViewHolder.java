/*
 * Holds the views of one brand row and fills them from the adapter's EditorItem: the background
 * image URL, the display name, and a new delete listener bound to this holder. Its override of k()
 * hands out the container view.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

/**
 * A brand row: image, name and drag handle slide over the delete button.
 */
class BrandViewHolder extends EditorViewHolder {
    private final View container;
    private final UICImageView brandImage;
    private final TextView brandName;
    private final View deleteButton;

    BrandViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.brand_container);
        brandImage = (UICImageView) itemView.findViewById(R.id.brand_image);
        brandName = (TextView) itemView.findViewById(R.id.brand_name);
        deleteButton = itemView.findViewById(R.id.brand_delete);
    }

    @Override
    public View k() {
        return container;
    }

    @Override
    void bind(BrandEditorActivity.BrandAdapter adapter, int position, boolean endReached) {
        // The cast assumes the adapter holds an EditorItem at every position that is bound with
        // this holder.
        EditorItem item = (EditorItem) adapter.getItem(position);
        brandImage.setImageURI(item.brand.bgImageUrl);
        brandName.setText(item.brand.displayName);
        // A new listener is set on each bind; it reads this holder's adapter position at click
        // time, so it removes the row the holder shows at that moment.
        deleteButton.setOnClickListener(new BrandDeleteClickListener(adapter, this));
    }
}
