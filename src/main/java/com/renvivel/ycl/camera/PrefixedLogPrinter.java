package com.renvivel.ycl.camera;

import android.util.Printer;

import com.pf.common.utility.Log;

/**
 * A Printer that sends the data to Log with a prefix
 */
final class PrefixedLogPrinter implements Printer {
    final String tag;
    final String prefix;

    PrefixedLogPrinter(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    @Override
    public void println(String line) {
        // Each line is logged at debug level with the prefix prepended and no separator.
        Log.debug(tag, prefix + line);
    }
}
