/*
 * Supplies FutureCallback implementations with a default onFailure that logs at error level under
 * the concrete subclass's simple name.
 */
package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;
import com.pf.common.utility.Log;

/**
 * 子類別只需實作 onSuccess；失敗預設只記錄下來
 */
public abstract class AbstractFutureCallback<V> implements FutureCallback<V>
{
    @Override
    public void onFailure(Throwable t)
    {
        Log.error(getClass().getSimpleName(), "onFailure", t);
    }
}
