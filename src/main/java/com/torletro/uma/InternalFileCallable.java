/*
 * Supplies the second override location: uma-override.txt resolved through IoUtils.internalFile,
 * tried after the external file.
 */
package com.torletro.uma;

import java.io.File;
import java.util.concurrent.Callable;

final class InternalFileCallable implements Callable<File> {
    @Override
    public File call() {
        return getOverrideFile();
    }

    public File getOverrideFile() {
        return IoUtils.internalFile("uma-override.txt");
    }
}
