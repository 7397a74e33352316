/*
 * A running measurement; close() throws no checked exception, so it fits in try-with-resources.
 */
package com.pf.common.b;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
public interface Split extends AutoCloseable {
    long stop();

    @Override
    void close();
}
