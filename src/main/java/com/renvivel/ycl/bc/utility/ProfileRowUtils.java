package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;

/**
 * One row of the profile page: a title on the left, a value (or hint) on the right, the whole row
 * clickable.
 */
public class ProfileRowUtils
{
    /**
     * @return the row, for setRowValue
     */
    public static View setupRow(View row, int titleId, View.OnClickListener listener)
    {
        ((TextView) row.findViewById(R.id.profile_row_title)).setText(titleId);
        row.setOnClickListener(listener);
        return row;
    }

    public static void setRowValue(View row, String value, int colorId)
    {
        TextView valueView = (TextView) row.findViewById(R.id.profile_row_value);
        valueView.setText(value);
        valueView.setTextColor(row.getResources().getColor(colorId));
    }
}
