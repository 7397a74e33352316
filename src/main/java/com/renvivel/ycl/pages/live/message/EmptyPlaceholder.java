/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.renvivel.ycl.pages.live.message;

class EmptyPlaceholder {

}
