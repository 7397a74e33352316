/*
 * Each constant describes a bundled model by an asset-name prefix and suffix, plus a legacy file
 * name, and getModelPath turns it into a file path. A call first deletes the legacy file and any
 * other match in the venus_model folder. It then finds the matching asset under model/ and, if the
 * target is absent, copies it to a .tmp file, checks it byte for byte and renames it into place.
 * When no asset matches, the result is an empty path.
 */
package com.torletro.youcammakeup.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.common.io.ByteStreams;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;
import com.google.common.base.Throwables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

public enum VenusModel {
    /**
     * VENUS and GENDER share one prefix, so only their suffixes keep their asset lookups and
     * stale-file sweeps apart.
     */
    DAVINCI("YMK_Davinci_", ".cade", "Davinci.cade"),
    VENUS("YMK_Venus_", ".regressor", "Venus.regressor"),
    GENDER("YMK_Venus_", ".classifier", "Venus.classifier");

    final String prefix;
    final String postfix;
    final String oldName;

    VenusModel(String prefix, String postfix, String oldName) {
        this.prefix = prefix;
        this.postfix = postfix;
        this.oldName = oldName;
    }

    public String getModelPath(final Context context) {
        deleteStaleModels(context, this);

        final String fileName = findModelAssetName(context, this);
        final String filePath;
        if (TextUtils.isEmpty(fileName)) {
            filePath = "";
        } else {
            final String sourceFileDir = "model/";
            final String sourceFilePath = sourceFileDir + fileName;
            filePath = getModelDirectory(context) + fileName;
            // An existing file is reused without being checked again; in this class a file reaches
            // filePath only through the rename below, after copyModelAsset has compared it with
            // the asset.
            if (!new File(filePath).exists()) {
                try {
                    // Copying to a side file means an interrupted copy leaves only the .tmp name,
                    // never a partial file at filePath that the exists check above would later
                    // reuse.
                    final String tempPath = filePath + ".tmp";
                    copyModelAsset(context, sourceFilePath, tempPath);
                    if (!new File(tempPath).renameTo(new File(filePath))) {
                        throw new IOException("Cannot rename model. path=" + tempPath);
                    }
                } catch (IOException e) {
                    throw new RuntimeException("Cannot copy model. fileName=" + fileName, e);
                }
            }
        }
        return filePath;
    }

    public static void deleteStaleModels(final Context context, final VenusModel mode) {
        deleteLegacyModel(context, mode);
        deleteStaleModelFiles(context, mode);
    }

    private static void deleteLegacyModel(final Context context, final VenusModel mode) {
        final File legacyModelFileFolder = context.getFilesDir();
        deleteMatching(legacyModelFileFolder, new OldModelNameFilter(mode));
    }

    private static void deleteStaleModelFiles(final Context context, final VenusModel mode) {
        final File modelFileFolder = new File(getModelDirectory(context));
        deleteMatching(modelFileFolder, new StaleModelFilter(context, mode));
    }

    @SuppressWarnings("ConstantConditions")
    static String findModelAssetName(final Context context, final VenusModel mode) {
        final AssetManager assetManager = context.getAssets();
        final String modelDir = "model";
        try {
            for (String fileName : assetManager.list(modelDir)) {
                if (fileName.startsWith(mode.prefix) && fileName.endsWith(mode.postfix)) {
                    return fileName;
                }
            }
        } catch (Throwable e) {
            throw Throwables.propagate(e);
        }
        Log.debug("VenusModel", "Cannot find model from assets. mode=" + mode.oldName);
        return "";
    }

    private static void deleteMatching(final File folder, final FilenameFilter filter) {
        // listFiles returns null when the folder is missing or unreadable, so a first run with no
        // venus_model folder deletes nothing.
        final File[] stateFiles = folder.listFiles(filter);
        if (stateFiles != null) {
            deleteFiles(stateFiles);
        }
    }

    private static void deleteFiles(final File[] stateFiles) {
        for (final File f : stateFiles) {
            Log.info("VenusModel", "deleteFile=" + f.getAbsolutePath());
            // A failure is logged only if the file still exists; either way the loop continues.
            if (!f.delete() && f.exists()) {
                Log.debug("VenusModel", "Delete file failed. file=" + f.getAbsolutePath());
            }
        }
    }

    private static String getModelDirectory(final Context context) {
        return context.getFilesDir().getAbsolutePath() + "/venus_model/";
    }

    // Copies the asset and checks the copy against it, trying up to three times.
    private static void copyModelAsset(final Context context, final String assetPath, final String filePath) throws IOException {
        final AssetManager assetManager = context.getAssets();
        final File newFile = new File(filePath);
        final int repeatTimes = 3;
        for (int i = 0; i < repeatTimes; i++) {
            if (!newFile.exists()) {
                final File folder = newFile.getParentFile();
                // mkdirs returns false when the folder already exists, so isDirectory separates
                // that case from a real failure, which is only logged; the FileOutputStream below
                // then throws.
                if (!folder.mkdirs() && !folder.isDirectory()) {
                    Log.error("VenusModel", "Create folder failed. folder=" + folder.getAbsolutePath());
                }
            }
            InputStream srcStream = null;
            FileOutputStream dstStream = null;
            // With no catch, an IOException from opening or copying leaves the method at once
            // rather than starting another attempt; the finally block still closes both streams.
            try {
                srcStream = assetManager.open(assetPath);
                dstStream = new FileOutputStream(newFile);
                ByteStreams.copy(srcStream, dstStream);
            } finally {
                IO.closeQuietly(dstStream);
                IO.closeQuietly(srcStream);
            }

            // The asset is reopened because the first stream has been consumed. On a mismatch the
            // next pass truncates and rewrites the file, and times counts from 0.
            if (newFile.exists()) {
                InputStream assetStream = null;
                FileInputStream copiedStream = null;
                try {
                    assetStream = assetManager.open(assetPath);
                    copiedStream = new FileInputStream(newFile);
                    if (IO.contentEquals(assetStream, copiedStream)) {
                        return;
                    } else {
                        Log.error("VenusModel", "Copied model is invalid. Try again!!! times=" + i);
                    }
                } finally {
                    IO.closeQuietly(assetStream);
                    IO.closeQuietly(copiedStream);
                }
            }
        }
        throw new IOException("Copied model is invalid. path=" + filePath);
    }

}
