/*
 * Phases of sliding the quick-return overlays in or out.
 */
package com.renvivel.ycl.bc.widgetpool.common;

enum QuickReturnState {
    In, Out, FullIn, FullOut,
}
