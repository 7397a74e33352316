/*
 * Orders elements, which must be CircleBasic, by comparing their id fields with compareTo.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import com.renvivel.ycl.bc.model.CircleBasic;

import java.util.Comparator;

class CircleIdComparator implements Comparator<Object> {

	final CircleList circleList;
	
	CircleIdComparator(CircleList circleList) {
		this.circleList = circleList;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareById((CircleBasic) lhs, (CircleBasic) rhs);
	}
	
	public int compareById(CircleBasic lhs, CircleBasic rhs) {
		// A null id on the left side throws NullPointerException.
		return lhs.id.compareTo(rhs.id);
	}

}
