/*
 * Maps each FromPageType ordinal to a case number: BROADCASTER gets 1, every other constant stays
 * 0, and a NoSuchFieldError while filling the slot is swallowed, leaving it 0.
 */
package com.renvivel.ycl.bc.controller.activity;

// Ordinal lookup table for switches over LiveEndActivity.FromPageType.
class LiveEndFromPageTypeSwitchMap {
    static final int[] $SwitchMap$com$renvivel$ycl$bc$controller$activity$LiveEndActivity$FromPageType = new int[LiveEndActivity.FromPageType.values().length];

    static {
        try {
            $SwitchMap$com$renvivel$ycl$bc$controller$activity$LiveEndActivity$FromPageType[LiveEndActivity.FromPageType.BROADCASTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
