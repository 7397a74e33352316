/*
 * Shows a list of brand UserInfo objects as a two-column grid. The constructor wraps each brand in
 * a UserInfoEvent for the ListRecyclerViewAdapter base. Even positions use the left-column layout
 * and odd positions the right. Binding fills each cell's image and name and marks selected cells.
 * The ViewType enum supplies both the view-holder factories and the view-type numbers.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.callbacks.ItemViewHolder;
import com.renvivel.ycl.callbacks.ListRecyclerViewAdapter;
import com.renvivel.ycl.callbacks.ViewHolderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brands in a two-column grid, cells of the left and right column being their own view types.
 * Selected cells show as selected.
 */
public class BrandGridAdapter extends ListRecyclerViewAdapter<UserInfoEvent, BrandGridAdapter.BrandViewHolder>
{
    /**
     * getItemViewType returns these ordinals.
     */
    public enum ViewType implements ViewHolderFactory<BrandViewHolder>
    {
        LEFT_BRAND
        {
            @Override
            public BrandViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
            {
                return new BrandViewHolder(inflater.inflate(R.layout.ycl_view_item_brand_left, parent, false));
            }
        },
        RIGHT_BRAND
        {
            @Override
            public BrandViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
            {
                return new BrandViewHolder(inflater.inflate(R.layout.ycl_view_item_brand_right, parent, false));
            }
        }
    }

    public static class BrandViewHolder extends ItemViewHolder
    {
        final UICImageView brandImage;
        final TextView brandName;

        /**
         * The same holder serves left and right cells, so both layouts must contain views with the
         * ids brand_image and brand_name.
         */
        BrandViewHolder(View itemView)
        {
            super(itemView);
            brandImage = (UICImageView) itemView.findViewById(R.id.brand_image);
            brandName = (TextView) itemView.findViewById(R.id.brand_name);
        }
    }

    public BrandGridAdapter(Activity activity, List<UserInfo> brands)
    {
        // values() lists the factories in ordinal order, the same numbers that getItemViewType
        // returns.
        super(activity, Arrays.asList(ViewType.values()), toItems(brands));
    }

    private static List<UserInfoEvent> toItems(List<UserInfo> brands)
    {
        List<UserInfoEvent> items = new ArrayList<UserInfoEvent>();
        for (UserInfo brand : brands)
        {
            items.add(new UserInfoEvent(brand));
        }
        return items;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: positions 0, 2 and 4 get LEFT_BRAND (ordinal 0), and positions 1, 3 and 5 get
        // RIGHT_BRAND (ordinal 1), so cells alternate between the two columns.
        return position % 2 == 0 ? ViewType.LEFT_BRAND.ordinal() : ViewType.RIGHT_BRAND.ordinal();
    }

    @Override
    public void bindViewHolder(BrandViewHolder holder, int position)
    {
        super.bindViewHolder(holder, position);
        UserInfo brand = getItem(position).userInfo;
        holder.brandImage.setImageURI(brand.bgImageUrl);
        holder.brandName.setText(brand.displayName);
        // Selection is set again on every bind because holders are recycled and would otherwise
        // keep the selected state of an earlier cell.
        holder.itemView.setSelected(isSelected(position));
    }
}
