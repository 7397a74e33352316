/*
 * Formats each completed split as one line and sends it to a Printer. The line holds the split's
 * number and elapsed time plus the timer's running total, average, minimum and maximum.
 */
package com.pf.common.b;

import android.util.Printer;

import com.pf.common.d.Checks;

class PrintingListener implements TimerListener {
    private final Printer printer;

    protected PrintingListener(Printer printer) {
        // A null printer is rejected here rather than when the first split ends.
        this.printer = Checks.requireNonNull(printer);
    }

    @Override
    public final void onSplit(Timer timer, long elapse) {
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        // RunningSplit increments the count before calling this, so the first split prints as #1.
        sb.append(timer.getCount());
        sb.append(" elapsed:");
        sb.append(elapse);
        sb.append(" total:");
        sb.append(timer.getTotalNanos());
        sb.append(" avg/min/max:");
        sb.append(timer.getAverageNanos());
        sb.append("/");
        sb.append(timer.getMinNanos());
        sb.append("/");
        sb.append(timer.getMaxNanos());
        String msg = sb.toString();
        printer.println(msg);
    }
}
