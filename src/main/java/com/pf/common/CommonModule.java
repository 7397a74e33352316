package com.pf.common;

/**
 * The com.pf.common module; one instance, made on the first initialize().
 */
public final class CommonModule {

    CommonModule() {
    }

    public static CommonModule initialize() {
        return InstanceHolder.instance;
    }
}
