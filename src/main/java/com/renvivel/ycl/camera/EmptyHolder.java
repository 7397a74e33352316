/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.renvivel.ycl.camera;

class EmptyHolder {

}
