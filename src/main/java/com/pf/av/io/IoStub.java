/*
 * Package-private class that declares nothing at all.
 */
package com.pf.av.io;

class IoStub {
}
