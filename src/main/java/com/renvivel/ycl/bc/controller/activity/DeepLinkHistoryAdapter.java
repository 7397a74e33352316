/*
 * List adapter for deep-link history. Each row shows a 1-based index and the URI string. Tapping
 * the row panel copies the entry at the same position in a separate linkUris list.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.R;

import java.util.ArrayList;
import java.util.List;

class DeepLinkHistoryAdapter extends ArrayAdapter<Uri> {
    final DeepLinkHistoryActivity activity;
    /**
     * linkUris is a parallel list to the adapter items. It must be at least as long as the items,
     * and each entry at a given position must be a Uri because the copy listener casts its tag to
     * Uri.
     */
    final ArrayList linkUris;

    DeepLinkHistoryAdapter(DeepLinkHistoryActivity activity, Context context, int textViewResourceId, List<Uri> objects, ArrayList linkUris) {
        super(context, textViewResourceId, objects);

        this.activity = activity;
        this.linkUris = linkUris;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // Inflate only when there is no recycled row. Otherwise the existing view is refilled for
        // this position.
        if (convertView == null) {
            // item view not exist, new item object
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.bc_view_item_link_request, new LinearLayout(getContext()));
        } else {
            view = convertView;
        }

        int index = position + 1;
        TextView indexTextView = (TextView)view.findViewById(R.id.linkrequest_index);
        indexTextView.setText("#" + index);

        Uri uri = getItem(position);
        TextView uriTextView = (TextView)view.findViewById(R.id.linkrequest_uri);
        if (uriTextView != null) {
            uriTextView.setText(uri.toString());
        }

        View panelView = view.findViewById(R.id.linkrequest_panel);
        if (panelView != null) {
            // The tag comes from linkUris rather than getItem, so the copied value can differ from
            // the displayed URI if the two lists differ.
            panelView.setTag(linkUris.get(position));
            panelView.setOnClickListener(new DeepLinkCopyClickListener(this));
        }

        return view;
    }
}
