/*
 * Appends one timestamped line to the developer debug text on the UI thread, then queues a scroll
 * to the bottom so the newest line is visible.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import app.events.message.EventMessage;

import java.util.Date;

class DebugLogRunnable implements Runnable {
    final EventMessage message;
    final LiveChatManager manager;

    DebugLogRunnable(LiveChatManager manager, EventMessage message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        this.manager.debugScroll.setVisibility(View.VISIBLE);
        Date date = new Date();
        // Locks the shared static formatter because SimpleDateFormat keeps internal state while
        // formatting; each line is "[", the time in yyyyMMdd-HHmmss.SSS form, "] " and the
        // message's string form.
        synchronized (LiveChatManager.DATE_FORMAT) {
            this.manager.debugText.setText(this.manager.debugText.getText() + "\n" + "[" + LiveChatManager.DATE_FORMAT.format(date) + "] " + this.message);
            // Posted rather than run here, so the scroll happens after the text change has been
            // laid out.
            this.manager.debugScroll.post(new DebugLogScrollRunnable(this));
        }
    }
}
