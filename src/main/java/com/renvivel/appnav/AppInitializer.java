/*
 * Eager singleton: loading the class builds INSTANCE, whose private constructor runs
 * ActivityRegistry.init.
 */
package com.renvivel.appnav;

final class AppInitializer {

    static final AppInitializer INSTANCE = new AppInitializer();

    static AppInitializer getInstance() {
        return INSTANCE;
    }

    private AppInitializer() {
        ActivityRegistry.init();
    }
}
