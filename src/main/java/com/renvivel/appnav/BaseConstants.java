/*
 * Final class with no members, so it holds no constants and cannot be subclassed.
 */
package com.renvivel.appnav;

public final class BaseConstants {
}
