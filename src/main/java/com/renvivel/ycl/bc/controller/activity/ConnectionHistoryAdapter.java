/*
 * List adapter for the HTTP connection history. Each NetworkManager.HttpLog becomes a row with a
 * 1-based number, request path, full URI, response code and duration. Rows are recycled, so every
 * colour and tag is set again on each call. Clicking a row's left panel copies its URI through
 * ConnectionCopyClickListener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkManager;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

class ConnectionHistoryAdapter extends ArrayAdapter<NetworkManager.HttpLog>
{
    final ConnectionHistoryActivity activity;

    ConnectionHistoryAdapter(ConnectionHistoryActivity activity, Context context, int textViewResourceId, List<NetworkManager.HttpLog> objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Inflate only when the list has no recycled row to reuse. Otherwise the old view is
        // filled with this position's data.
        if (convertView == null) {
            // item view not exist, new item object
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.bc_view_item_connection, new LinearLayout(getContext()));
        } else {
            view = convertView;
        }

        TextView numberTextView = (TextView)view.findViewById(R.id.connection_number);
        numberTextView.setText("#" + (position + 1));

        Uri uri = getItem(position).httpUri;
        TextView pathTextView = (TextView)view.findViewById(R.id.connection_path);
        if (pathTextView != null) {
            pathTextView.setText(uri.getPath());
        }
        TextView uriTextView = (TextView)view.findViewById(R.id.connection_uri);
        if (uriTextView != null) {
            uriTextView.setText(uri.toString());
        }

        int resopnseCode = getItem(position).resopnseCode;
        TextView textview = (TextView)view.findViewById(R.id.connection_response);
        if (textview != null) {
            // A code of -1 is displayed as "BAD". It also falls into the fail background below,
            // because only HTTP_OK gets the success background.
            if (resopnseCode == -1) {
                textview.setText("BAD");
            } else {
                textview.setText(String.format(Locale.getDefault(), "%d", resopnseCode));
            }
            if (resopnseCode == HttpURLConnection.HTTP_OK) {
                textview.setBackgroundResource(R.drawable.bc_general_radius_connect_success_background);
            } else {
                textview.setBackgroundResource(R.drawable.bc_general_radius_connect_fail_background);
            }
        }

        View leftPanelView = view.findViewById(R.id.connection_leftpanel);
        if (leftPanelView != null) {
            // The copy listener reads this tag back as a Uri, so the tag and the listener must be
            // set together.
            leftPanelView.setTag(uri);
            leftPanelView.setOnClickListener(new ConnectionCopyClickListener(this));
        }

        long duration = getItem(position).responseDuration;
        TextView durationView = (TextView)view.findViewById(R.id.connection_duration);
        if (durationView != null) {
            // A duration of -1 is shown as "BAD". Background colour 0 clears any highlight left on
            // a recycled row.
            if (duration == -1) {
                durationView.setText("BAD");
                durationView.setBackgroundColor(0);
            } else {
                // The duration is in milliseconds. For example, 4250 prints " 4.25 sec " and is
                // highlighted yellow because it exceeds 3000. Exactly 3000 is not highlighted.
                durationView.setText(String.format(Locale.getDefault(), " %.2f sec ", ((float)duration / 1000.0f)));
                if (duration > 3000) {
                    durationView.setBackgroundColor(Color.YELLOW);
                } else {
                    durationView.setBackgroundColor(0);
                }
            }
        }

        return view;
    }
}
