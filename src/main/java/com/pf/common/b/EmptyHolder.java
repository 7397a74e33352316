/*
 * An empty package-private class with no fields or methods.
 */
package com.pf.common.b;

class EmptyHolder {
}
