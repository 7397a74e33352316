package com.renvivel.ycl.masteraccess;

import android.os.Environment;

import com.renvivel.appnav.Globals;

import java.io.File;

/**
 * Where recorded media goes: a folder under the external storage, or the app's files when none is
 * mounted.
 */
public final class Exporter {
    public enum Error {
        NO_STORAGE, CANNOT_CREATE_FOLDER
    }

    private Exporter() {
    }

    public static String getRootPath() {
        final File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory()
                : Globals.getAppContext().getFilesDir();
        return root.getAbsolutePath() + File.separator + Globals.getAppName();
    }

    public static String getOutputFolderPath() {
        return getRootPath() + File.separator + "Video";
    }

    /**
     * Creates the folder when missing; false, reported to the listener if any, when it can't be
     * made.
     */
    public static boolean checkFolder(ExportErrorListener listener, File folder) {
        if (folder.isDirectory() || folder.mkdirs()) {
            return true;
        }
        if (listener != null) {
            listener.onError(folder.getParentFile() != null && folder.getParentFile().canWrite() ? Error.CANNOT_CREATE_FOLDER : Error.NO_STORAGE);
        }
        return false;
    }
}
