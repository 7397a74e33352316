package com.renvivel.ycl.pages.live;

import android.view.View;

/**
 * One line of the chat list; it builds its own view.
 */
interface ChatMessageItem {
    View createView(ChatViewContext viewContext);
}
