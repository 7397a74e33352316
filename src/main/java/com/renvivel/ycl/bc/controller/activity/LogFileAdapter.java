/*
 * Renders each log File as a single text row showing only its file name, using the platform
 * simple_list_item_1 layout.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.R;

import java.io.File;

/**
 * Array adapter for rendering log file items
 */
class LogFileAdapter extends ArrayAdapter<File> {
    final LogBrowserActivity activity;

    LogFileAdapter(LogBrowserActivity logBrowserActivity, Context context, int newItems, File[] fileArr) {
        super(context, newItems, fileArr);
        activity = logBrowserActivity;
    }

    @Override
    public View getView(int position, View item, ViewGroup parent) {
        TextView textView;
        View view = item;
        if (view != null) {
            textView = (TextView) view.getTag();
        } else {
            // inflate with a non-null root attaches the layout to the new LinearLayout and returns
            // that LinearLayout, so the row view is the wrapper and text1 is found inside it.
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_list_item_1, new LinearLayout(getContext()));
            textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setTextColor(activity.getResources().getColor(R.color.bc_color_black));
            // The TextView is cached as the tag, so recycled rows skip findViewById.
            view.setTag(textView);
        }
        textView.setText(getItem(position).getName());
        return view;
    }
}
