/*
 * Accepts a file when its name, without the directory, begins with the prefix. The check is
 * case-sensitive, and an empty prefix accepts every file.
 */
package com.renvivel.ycl.template;

import java.io.File;
import java.io.FileFilter;

final class PrefixFileFilter implements FileFilter {
    final String prefix;

    PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(prefix);
    }
}
