package com.renvivel.ycl.bc.widgetpool.common;

/**
 * Scroll listener of the multi-column list, as set on CLMultiColumnListView.
 */
public interface MultiColumnScrollListener extends ColumnScrollListener {
}
