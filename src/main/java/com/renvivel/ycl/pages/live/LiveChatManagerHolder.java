/*
 * Holds the LiveChatManager singleton, which is created when getInstance first loads this class.
 */
package com.renvivel.ycl.pages.live;

class LiveChatManagerHolder {
    static final LiveChatManager manager = new LiveChatManager();
}
