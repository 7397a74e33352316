/*
 * Background task that reads one downloaded message file as UTF-8 JSON, parses it into a
 * MessagePack and passes it to LivePollingMessenger.onMessageReceived with the priority and
 * sequence given at construction. The file is deleted afterward whether parsing succeeds or not,
 * and the elapsed time is logged. The result is true only when a pack was parsed and delivered.
 */
package com.renvivel.ycl.pages.live.messenger;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.network.NetworkMessage;
import com.pf.common.utility.IoUtils;
import com.pf.common.utility.Log;
import app.events.message.MessagePack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;

class JsonMessageLoader extends AsyncTask<Object, Boolean, Boolean> {

    final LivePollingMessenger owner;
    final File file;
    final NetworkMessage.Priority priority;
    final long sequence;

    JsonMessageLoader(LivePollingMessenger owner, File file, NetworkMessage.Priority priority, long sequence) {
        this.owner = owner;
        this.file = file;
        this.priority = priority;
        this.sequence = sequence;
    }

    protected Boolean doInBackground(Object... args) {
        final Long startNanos = System.nanoTime();
        String json = null;
        try {
            final InputStream inputStream = new FileInputStream(file);
            final byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            json = new String(bytes, "UTF-8");
        } catch (IOException e) {
            // A read failure is logged and json stays null; the parse step below still runs with
            // that value.
            Log.wtf("LivePollingMessenger", "", e);
        }
        owner.log("Got json message " + priority.getValue() + " " + sequence + " " + json);
        try {
            final MessagePack messagePack = MessagePack.fromJson(json);
            // Runs on the background thread, since this is doInBackground.
            owner.onMessageReceived(priority, sequence, messagePack);
            return true;
        } catch (InvalidObjectException e) {
            Log.debug("LivePollingMessenger", "Ignoring " + e.getMessage() + ": " + json);
        } finally {
            // Runs on both paths, so the file is removed after delivery, after a parse failure,
            // and if onMessageReceived throws.
            IoUtils.deleteRecursively(file);
            // Nanoseconds are divided by 1,000,000 to give milliseconds; for example, 2,500,000 ns
            // logs as 2.5ms.
            owner.log("publish " + priority.getValue() + " " + sequence + " need: " + (System.nanoTime() - startNanos) / 1000000D + "ms");
        }
        return false;
    }

}
