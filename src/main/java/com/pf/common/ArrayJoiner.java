package com.pf.common;

/**
 * Loads the native libraries named by the entries given to PfCommon.init, once per process.
 */
public final class ArrayJoiner {

    private static boolean loaded;

    private ArrayJoiner() {
    }

    public static synchronized void loadLibraries() {
        if (loaded) {
            return;
        }
        for (String name : PfCommon.getEntries()) {
            System.loadLibrary(name);
        }
        loaded = true;
    }
}
