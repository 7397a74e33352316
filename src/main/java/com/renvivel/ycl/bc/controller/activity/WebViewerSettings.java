/*
 * Holds per-activity options for the web viewer. It starts in state 0, and each allow flag starts
 * as true until a caller clears it.
 */
package com.renvivel.ycl.bc.controller.activity;

public class WebViewerSettings {
    final WebViewerActivity activity;

    /**
     * Public and mutable; no code in this class reads or changes it after construction.
     */
    public int state;
    public boolean allowNavigation;
    public boolean allowZoom;
    public boolean allowScroll;
    public boolean allowDownload;
    public boolean allowShare;

    public WebViewerSettings(WebViewerActivity activity) {
        this.activity = activity;
        state = 0;
        allowNavigation = true;
        allowZoom = true;
        allowScroll = true;
        allowDownload = true;
        allowShare = true;
    }

}
