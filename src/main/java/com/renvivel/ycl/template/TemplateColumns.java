/*
 * Returns a new array of template column names on each call, so callers may change it.
 */
package com.renvivel.ycl.template;

public abstract class TemplateColumns {
	public static String[] getColumnNames() {
		return new String[] { "GUID", "ExtraData", "Ext1", "Ext2", "Ext3", "Ext4", "Ext5" };
    }
}
