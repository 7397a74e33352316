package com.renvivel.ycl.camera;

/**
 * Holds the shared {@link MakeupSettings} instance.
 */
class SettingsHolder {
    /**
     * Static and not final, so any class in this package can replace the shared instance.
     */
    static MakeupSettings settings = new MakeupSettings();
}
