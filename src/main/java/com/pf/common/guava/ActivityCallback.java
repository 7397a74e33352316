package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;

/**
 * 需要知道 Activity 仍存活的 {@link FutureCallback}
 */
public interface ActivityCallback<V> extends FutureCallback<V>
{
    void onAlive();
}
