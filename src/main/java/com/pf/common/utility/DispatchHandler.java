/*
 * Handler bound to the given Looper; on an MSG_EXECUTE message it calls owner.execute() on that
 * Looper's thread, and it ignores other message codes.
 */
package com.pf.common.utility;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DispatchHandler extends Handler {

    static final int MSG_EXECUTE = 1;

    final TaskCallback owner;

    DispatchHandler(TaskCallback owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_EXECUTE:
                owner.execute();
                break;
        }
    }
}
