/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pf.av;

class AvMarker {
}
