/*
 * Returns a new array on each call, so a caller may change its copy freely.
 */
package com.renvivel.ycl.template;

public class PatternColumns {
	public static String[] getColumnNames() {
		return new String[] { "PatternGUID", "PaletteGUID", "Source", "Type", "ColorCount", "ColorIntensities", "Radius", "HiddenIntensity" };
	}
}
