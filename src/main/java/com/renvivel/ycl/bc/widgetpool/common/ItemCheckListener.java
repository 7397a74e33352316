/*
 * Reports that a view's checked state changed, together with the new value.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;

public interface ItemCheckListener {

	public void onItemCheckChanged(View view, boolean isChecked);
	
}
