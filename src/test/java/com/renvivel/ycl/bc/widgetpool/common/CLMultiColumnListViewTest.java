/*
 * Lays a CLMultiColumnListView out at 400 by 1000 with a 50-pixel header and three rows of heights
 * 100, 30 and 40. It then checks where each child lands in the inner MultiColumnListView, first in
 * two columns and then after switching to one.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huewu.pla.lib.MultiColumnListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CLMultiColumnListViewTest {

    private static View sized(int height) {
        View v = new View(RuntimeEnvironment.getApplication());
        // Full width and a fixed height, so each row's height is exactly the given number.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return v;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 1000);
    }

    @Test
    public void headerSpansTheWidthAndRowsFillTheShortestColumn() {
        CLMultiColumnListView list = new CLMultiColumnListView(RuntimeEnvironment.getApplication());
        list.addHeaderView(sized(50));
        final int[] heights = {100, 30, 40};
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return heights.length; }
            public Object getItem(int position) { return position; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return sized(heights[position]); }
        });
        layout(list);

        MultiColumnListView inner = list.getListView();
        assertEquals(1, list.getHeaderViewsCount());
        // The header and the three rows are all children of the inner list.
        assertEquals(4, inner.getChildCount());
        assertEquals(400, inner.getChildAt(0).getWidth());
        // Row 0 opens the left column, row 1 the right one, row 2 goes under row 1 (the shorter).
        assertEquals(0, inner.getChildAt(1).getLeft());
        // Rows start under the 50-pixel header, and with 400 pixels split into two columns the
        // right column starts at 200.
        assertEquals(50, inner.getChildAt(1).getTop());
        assertEquals(200, inner.getChildAt(2).getLeft());
        assertEquals(200, inner.getChildAt(3).getLeft());
        // Row 2 goes right because that column ends at 50 + 30 = 80, while the left ends at 50 +
        // 100 = 150.
        assertEquals(80, inner.getChildAt(3).getTop());

        list.setColumnCount(1);
        layout(list);
        assertEquals(0, inner.getChildAt(3).getLeft());
        // In one column the rows stack, so row 2 starts at 50 + 100 + 30 = 180.
        assertEquals(180, inner.getChildAt(3).getTop());
    }
}
