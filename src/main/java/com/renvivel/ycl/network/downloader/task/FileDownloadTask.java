/*
 * Downloads the resource at a URI into a local file with a plain HTTP GET, reports fractional
 * progress through ProgressReportingTask, and settles the inherited future with the file or an
 * exception. execute marks the task Running and opens the connection. It checks for cancellation
 * before the request, after the response code and before each buffer read, and rejects 4xx and 5xx
 * responses. Bytes flow through a buffered stream into the file. An exception, or a cancellation
 * during the copy, deletes the partial file.
 */
package com.renvivel.ycl.network.downloader.task;

import com.renvivel.ycl.network.downloader.DownloadingState;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.CancellationException;

public class FileDownloadTask extends ProgressReportingTask<File> {
    private final URI uri;
    private final File file;

    public FileDownloadTask(URI uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    @Override
    public void execute() {
        // Replaces the Waiting state that every ProgressReportingTask starts in; progress starts
        // at 0 of 1.
        setState(new DownloadingState(DownloadingState.State.Running, DownloadingState.initialProgress));
        InputStream is = null;
        HttpURLConnection httpURLConnection = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            String url = uri.toString();
            if (url == null) {
                future.setException(new RuntimeException("Bad request url."));
                return;
            }

            // Try to make the connection.
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();


            // Check for cancel, then perform the download.
            if (future.isCancelled()) {
                // Cancellation is checked before the request is sent, so a task cancelled while
                // queued never asks for a response.
                future.setException(new CancellationException());
                return;
            }

            // Check for 'ok' response from the service.
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0");
            // getResponseCode sends the request and blocks until the status line arrives, so
            // cancellation is checked again afterwards.
            final int responseCode = httpURLConnection.getResponseCode();
            if (future.isCancelled()) {
                future.setException(new CancellationException());
                return;
            }
            // Any status from 400 to 599 fails the future with the server's reason phrase; other
            // codes go on to read the body.
            if (400 <= responseCode && responseCode < 600) {
                String errorMsg = httpURLConnection.getResponseMessage();
                future.setException(new RuntimeException(errorMsg));
                return;
            }

            // Download the file.

            is = httpURLConnection.getInputStream();
            final int contentLength = httpURLConnection.getContentLength();
            // For a length of 100000 this gives min(4096, 1000) = 1000 bytes, and for 1000000 it
            // is capped at 4096. An unknown length of -1 gives 0, so the floor of 512 applies.
            byte[] buffer = new byte[Math.max(Math.min(4 << 10, contentLength / 100), 512)];
            int totalRead = 0;
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            do {

                if (future.isCancelled()) {
                    future.setException(new CancellationException());
                    // The partial file is closed and deleted so that a cancelled download does not
                    // keep a truncated file at the target path.
                    bos.close();
                    file.delete();
                    return;
                }
                int read = is.read(buffer);


                if (read >= 0) {
                    bos.write(buffer, 0, read);
                    totalRead += read;

                    // For example 2048 of 8192 bytes gives 0.25. An unknown length of -1 reports
                    // no progress.
                    if (contentLength > 0) {
                        double progress = (float) totalRead / (float) contentLength;
                        reportProgress(progress);
                    }

                    if (read > 0) {
                        continue;
                    }
                }


                // Reached on end of stream (-1), and also on a read of 0 bytes, since only a
                // positive count continues the loop.
                break;
            } while (true);

            bos.flush();
            // Queued progress messages are withdrawn before the result is set, so no progress
            // update is delivered after the file is set as the result.
            clearPendingProgress();
            future.set(file);
        } catch (Exception e) {
            // Any exception from connecting, reading the response or copying deletes the target
            // file and fails the future with that exception.
            file.delete();
            future.setException(e);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {

            }
            try {
                if (bos != null) bos.close();
                if (fos != null) fos.close();
            } catch (IOException e) {

            }

            // Runs on every path, including the early returns, after the streams are closed.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (future.isCancelled()) {
                future.setException(new CancellationException());
            }

        }


    }

}
