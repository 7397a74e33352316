package com.pf.common.b;

import android.util.Printer;

import com.pf.common.d.Checks;

class PrintingListener implements TimerListener {
    private final Printer printer;

    protected PrintingListener(Printer printer) {
        this.printer = Checks.requireNonNull(printer);
    }

    @Override
    public final void onSplit(Timer2 timer2, long elapse) {
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(timer2.getCount());
        sb.append(" elapsed:");
        sb.append(elapse);
        sb.append(" total:");
        sb.append(timer2.getTotalNanos());
        sb.append(" avg/min/max:");
        sb.append(timer2.getAverageNanos());
        sb.append("/");
        sb.append(timer2.getMinNanos());
        sb.append("/");
        sb.append(timer2.getMaxNanos());
        String msg = sb.toString();
        printer.println(msg);
    }
}
