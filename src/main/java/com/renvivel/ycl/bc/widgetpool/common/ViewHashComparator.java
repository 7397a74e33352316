/*
 * Orders elements, which must be Views, by their hashCode values; distinct views with equal hash
 * codes compare as equal.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;

import java.util.Comparator;

class ViewHashComparator implements Comparator<Object> {

	final CLMultiColumnListView listView;
	
	ViewHashComparator(CLMultiColumnListView listView) {
		this.listView = listView;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByHashCode((View) lhs, (View) rhs);
	}
	
	public int compareByHashCode(View lhs, View rhs) {
		// compareTo avoids the overflow that subtracting two hash codes could cause.
		return Integer.valueOf(lhs.hashCode()).compareTo(rhs.hashCode());
	}

}
