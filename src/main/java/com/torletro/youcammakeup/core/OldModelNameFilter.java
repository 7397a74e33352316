/*
 * Accepts only a file whose name exactly equals the mode's legacy name, such as Davinci.cade for
 * DAVINCI.
 */
package com.torletro.youcammakeup.core;

import java.io.File;
import java.io.FilenameFilter;

final class OldModelNameFilter implements FilenameFilter {
    final VenusModel mode;

    OldModelNameFilter(final VenusModel mode) {

        this.mode = mode;
    }

    @Override
    public boolean accept(final File dir, final String name) {
        return name.equals(mode.oldName);
    }
}
