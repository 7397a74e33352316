/*
 * Stand-in for the multi-column list library com.huewu.pla (MultiColumnListView): a PLA_ListView
 * with two columns unless changed.
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.huewu.pla.lib.internal.PLA_ListView;

public class MultiColumnListView extends PLA_ListView {

    public MultiColumnListView(Context context) {
        super(context);
        mColumnCount = 2;
    }

    /**
     * The column count stays two here, whatever attrs hold; the library reads it from the layout
     * attributes.
     */
    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumnCount = 2;
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mColumnCount = 2;
    }

    public void changeColumn(int columnCount) {
        if (columnCount > 0 && columnCount != mColumnCount) {
            mColumnCount = columnCount;
            requestLayout();
        }
    }
}
