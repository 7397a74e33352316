/*
 * Keeps one CommonModule, created when this holder class is first initialized.
 */
package com.pf.common;

class InstanceHolder {
    static final CommonModule instance = new CommonModule();
}
