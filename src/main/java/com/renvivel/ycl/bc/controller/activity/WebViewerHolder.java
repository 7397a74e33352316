/*
 * Holds a reference to a WebViewerActivity and has no other state or behaviour.
 */
package com.renvivel.ycl.bc.controller.activity;

public class WebViewerHolder {
    final WebViewerActivity activity;

    public WebViewerHolder(WebViewerActivity activity) {
        this.activity = activity;
    }
}
