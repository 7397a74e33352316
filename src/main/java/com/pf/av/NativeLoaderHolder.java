/*
 * Keeps a single NativeLoader, built when this holder class is first initialized.
 */
package com.pf.av;

class NativeLoaderHolder {
    static final NativeLoader loader = new NativeLoader();
}
