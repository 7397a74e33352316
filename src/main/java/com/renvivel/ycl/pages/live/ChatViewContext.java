package com.renvivel.ycl.pages.live;

import android.content.Context;

/**
 * What a chat line needs to build its view: the screen's context.
 */
final class ChatViewContext {
    final Context context;

    ChatViewContext(Context context) {
        this.context = context;
    }
}
