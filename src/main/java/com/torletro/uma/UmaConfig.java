/*
 * Chooses the collector URL and app key. load first maps the old default URL to the new one. Only
 * when the result is the default URL does it try the override files, the external one before the
 * internal one, and the first file that parses wins. Any failure while locating or reading a file
 * just moves on to the next file, and the given defaults are the fallback. An override file holds
 * the URL and the app key as its first two lines that are neither blank nor start with #.
 */
package com.torletro.uma;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

final class UmaConfig {
    private static final String TAG = "UMA";
    private static final String OLD_DEFAULT_URL = "https://legacy-collector.example";
    private static final String DEFAULT_URL = "https://collector.example";

    final String url;
    final String appKey;

    /**
     * The entry point of the whole overriding mechanism.
     * Never returns {@code null}.
     */
    static UmaConfig load(Context context, String defaultUrl, String defaultAppKey) {
        // 1.
        if (OLD_DEFAULT_URL.equals(defaultUrl)) {
            UmaLog.warn(TAG, "Got old default URL. Redirecting to the new default ...");
            defaultUrl = DEFAULT_URL;
        }

        // 2.
        if (DEFAULT_URL.equals(defaultUrl)) {
            // The default URL is not changed.
            // Let's apply the overriding rules.
            List<Callable<File>> callables = Arrays.<Callable<File>>asList(
                    new ExternalFileCallable(context),
                    new InternalFileCallable()
            );
            try {
                for (Callable<File> callable : callables) {
                    try {
                        File file = callable.call();
                        // A null file means that location is unavailable, so the next one is
                        // tried.
                        if (file == null) continue;
                        UmaConfig ret = loadFromFile(file);
                        if (ret == null) continue;
                        UmaLog.debug(TAG, "Found " + file.getAbsolutePath() +
                                ". Will send data to " + ret.url + ", with app key " + ret.appKey);
                        return ret; // Got something, return!
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable t) {
                UmaLog.errorWithThrowable(TAG, "Oops! That's embarrassing.", t);
            }
        }

        // 3.
        return new UmaConfig(defaultUrl, defaultAppKey);
    }

    UmaConfig(String url, String appKey) {
        this.url = url;
        this.appKey = appKey;
    }

    /**
     * Returns null when the file is absent or cannot be opened; otherwise the reader is handed to
     * loadFromReader, which closes it.
     */
    static UmaConfig loadFromFile(File file) {
        if (file == null || !file.exists()) return null;
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        } catch (Throwable t) {
            return null;
        }
        return loadFromReader(reader);
    }

    /**
     * Loads the config where:<br/>
     * (1) First uncommented line is URL.<br/>
     * (2) Second uncommented line is app key.
     *
     * @return null if failed
     */
    static UmaConfig loadFromReader(BufferedReader reader) {
        try {
            String url = readNextLine(reader);
            // A URL rejected by UmaGlobals.isValidUrl discards the whole file rather than falling
            // back field by field.
            if (url == null || !UmaGlobals.isValidUrl(url)) {
                return null;
            }
            String appKey = readNextLine(reader);
            // A file that holds only a URL is treated as unusable.
            if (appKey == null) {
                return null;
            }
            return new UmaConfig(url, appKey);
        } catch (Throwable ignored) {
        } finally {
            // Runs on every path, including the early null returns, so the reader is always
            // closed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    UmaLog.errorWithThrowable(TAG, "", ex);
                }
            }
        }
        return null;
    }

    // Reads the next line, which is trimmed and is not an empty line and does not start with `#`
    static String readNextLine(BufferedReader reader) throws IOException {
        // Example: the lines "", "  # note" and "  abc  " yield "abc"; the end of input yields
        // null.
        while (true) {
            String line = reader.readLine();
            if (line == null) return null;
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.charAt(0) != '#') return line;
        }
    }
}
