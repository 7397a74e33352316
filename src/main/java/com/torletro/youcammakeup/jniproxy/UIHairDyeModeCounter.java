/*
 * Next UIHairDyeMode value, kept outside the enum so its constructors can update it.
 */
package com.torletro.youcammakeup.jniproxy;

class UIHairDyeModeCounter {
    static int nextValue = 0;
}
