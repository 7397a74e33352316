/*
 * Supplies the circle list's rows from circleList.circles, which it reads afresh for every count,
 * item and id query, so refresh must be called after that list changes for the rows to redraw.
 * getView fills each row with the circle's icon, through CircleList.loadCircleIcon, and its name.
 * The click handler passes the tapped row's circle to setCircleSelected.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.CircleBasic;

/**
 * One row (icon and name) per circle of the list; a tapped row becomes the selection.
 */
class CircleAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final CircleList circleList;

    CircleAdapter(CircleList circleList) {
        this.circleList = circleList;
    }

    /**
     * Redraws the rows after circleList.circles changed.
     */
    void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return circleList.circles.size();
    }

    @Override
    public CircleBasic getItem(int position) {
        return circleList.circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the circle's own id, not its position.
        return circleList.circles.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is given; a reused row has its name
        // overwritten below, so an earlier circle's name does not stay.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bc_view_item_circle, parent, false);
        }
        CircleBasic circle = getItem(position);
        CircleList.loadCircleIcon((UICImageView) convertView.findViewById(R.id.circle_icon), circle);
        ((TextView) convertView.findViewById(R.id.circle_name)).setText(circle.circleName);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        circleList.setCircleSelected(getItem(position));
    }
}
