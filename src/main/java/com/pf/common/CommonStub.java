/*
 * An empty package-private class; it declares nothing.
 */
package com.pf.common;

class CommonStub {
}
