/*
 * Points to uma-override.txt in the app's external files directory, the first override location
 * that UmaConfig tries.
 */
package com.torletro.uma;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Callable;

final class ExternalFileCallable implements Callable<File> {
    final Context context;

    ExternalFileCallable(Context context) {
        this.context = context;
    }

    @Override
    public File call() {
        return getOverrideFile();
    }

    public File getOverrideFile() {
        File file = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is not available, and that null
        // is passed on to the caller.
        return file != null ? new File(file, "uma-override.txt") : null;
    }
}
