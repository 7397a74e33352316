/*
 * Future callback for a string result tied to the gallery. On success the string goes to
 * handleResult, and both handleResult and onFailure do nothing as written.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;

class GalleryResultCallback implements FutureCallback<String> {
    final UserGalleryActivity gallery;

    GalleryResultCallback(UserGalleryActivity gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onSuccess(String object) {
        handleResult(object);

    }

    @Override
    public void onFailure(Throwable throwable) {
        // do nothing
    }

    public void handleResult(String path) {
        // do nothing
    }
}
