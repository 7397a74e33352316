/*
 * A deprecated subclass of BaseTemplate that adds only constructors; the path constructor passes
 * the path to the superclass.
 */
package com.renvivel.ycl.template;

@Deprecated
public class LegacyTemplate extends BaseTemplate {
	public LegacyTemplate() {
		
	}
	
	public LegacyTemplate(final String fullPath) {
		super(fullPath);
	}
}
