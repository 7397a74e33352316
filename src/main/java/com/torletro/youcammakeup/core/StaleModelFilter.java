/*
 * Accepts files with the mode's prefix and suffix, except the name of the mode's current asset.
 * That name is looked up once in the constructor, so each filter reflects the assets present when
 * it was built.
 */
package com.torletro.youcammakeup.core;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;

final class StaleModelFilter implements FilenameFilter {
    final Context context;
    final VenusModel mode;
    private final String currentModelName;

    StaleModelFilter(final Context context, final VenusModel mode) {
        this.context = context;
        this.mode = mode;
        currentModelName = VenusModel.findModelAssetName(this.context, this.mode);
    }

    @Override
    public boolean accept(final File dir, final String name) {
        return name.startsWith(mode.prefix) && name.endsWith(mode.postfix) && !name.equals(currentModelName);
    }
}
