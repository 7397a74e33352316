/*
 * Names the multi-column list's scroll listener type without adding members.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public interface ColumnScrollListener extends PLA_AbsListView.OnScrollListener {

}
