/*
 * A marker annotation for types that subclasses inherit; it is kept in class files but is not
 * visible through runtime reflection.
 */
package com.pf.common.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface InheritedMarker {
}
