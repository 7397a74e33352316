/*
 * Next UIEyebrowMode value; enum constructors cannot touch the enum's own static fields.
 */
package com.torletro.youcammakeup.jniproxy;

class UIEyebrowModeCounter {
    static int nextValue = 0;
}
