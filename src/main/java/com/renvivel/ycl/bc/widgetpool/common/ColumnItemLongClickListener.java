/*
 * Names the multi-column list's item-long-click listener type without adding members.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import com.huewu.pla.lib.internal.PLA_AdapterView;

public interface ColumnItemLongClickListener extends PLA_AdapterView.OnItemLongClickListener {

}
