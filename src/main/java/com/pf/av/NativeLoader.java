package com.pf.av;

import android.content.Context;

import java.io.File;

/**
 * Loads the native muxer library once, through NativeLoaderHolder.
 */
final class NativeLoader {
    private static final String LIBRARY = "pfav";

    /**
     * With a context from AvContext.init, the library is taken from the application's native
     * library folder; without one, from the system library path.
     */
    NativeLoader() {
        Context context = AvContext.getContext();
        if (context != null) {
            System.load(new File(context.getApplicationInfo().nativeLibraryDir,
                    System.mapLibraryName(LIBRARY)).getPath());
        } else {
            System.loadLibrary(LIBRARY);
        }
    }

    /**
     * The first call loads the library; later calls return the same loader.
     */
    static NativeLoader load() {
        return NativeLoaderHolder.loader;
    }
}
