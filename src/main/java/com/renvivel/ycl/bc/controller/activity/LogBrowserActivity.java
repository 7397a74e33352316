/*
 * Lists the app's debug log files, with names sorted in reverse order, and lets the user act on
 * one. shareLogFile hands a single file to DebugLog to send. openLogFile copies the file to the
 * external log directory, asks the media scanner to index the copy and opens it as text/plain with
 * an ACTION_VIEW intent. Item clicks go to a listener built with this activity. Both actions catch
 * every exception and show it in a long toast. The static copyFile does the byte copy in 1024-byte
 * chunks.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class LogBrowserActivity extends BaseActivity {

    Dialog dialog = null;
    private AdapterView.OnItemClickListener itemClickListener = new LogBrowserItemClickListener(this);

    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.bc_activity_log_browser);
        setTopBarTitle(R.string.bc_developer_log_browser);

        final ListView listView = (ListView) findViewById(R.id.bc_log_browser_list_view);

        // Passing true selects the directory listed here; openLogFile passes false to get the copy
        // destination.
        File directory = new File(DebugLog.getLogDirectory(true));

        File[] files =directory.listFiles();
        // sort in descending order by filename so the latest log is at top
        Arrays.sort(files, Collections.reverseOrder());

        listView.setAdapter(new LogFileAdapter(this, this, android.R.layout.simple_list_item_1, files));
        listView.setOnItemClickListener(itemClickListener);
    }

    void shareLogFile(AdapterView<?> parent, int position) {
        try {
            // A non-File item or any other failure lands in the catch and appears as a toast.
            File file = (File) parent.getItemAtPosition(position);

            ArrayList<File> ff = new ArrayList<File>();
            ff.add(file);
            // The one-file list is set before sending is requested.
            DebugLog.setLogFiles(Globals.getInstance(), ff);
            DebugLog.sendLogFiles(LogBrowserActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LogBrowserActivity.this, String.valueOf(e), Toast.LENGTH_LONG).show();
        }

    }

    /*
     * Open log file in a viewer. The file is copied to external storage first so that the viewer can read it.
     */
    void openLogFile(AdapterView<?> parent, int position) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);

            File file = (File) parent.getItemAtPosition(position);

            String path = DebugLog.getLogDirectory(false);
            File directory = new File(path);
            File destFile = new File(directory, file.getName());

            // copy from internal to external
            if (!Environment.getExternalStorageDirectory().canWrite()
                    || !copyFile(file.toString(), destFile.toString())) {
                throw new IOException("Could not copy " + file.getName());
            }

            // refresh sd card to show new file
            MediaScannerConnection.scanFile(LogBrowserActivity.this, new String[] {destFile.toString()}, null, null);

            intent.setDataAndType(Uri.fromFile(destFile), "text/plain");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LogBrowserActivity.this, String.valueOf(e), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copy a file to the sd card
     *
     * @param srcDir source file to be copied
     * @param dstDir destination path to put the file in
     */
    public static boolean copyFile(String srcDir, String dstDir) {
        // success turns false only when an exception is thrown. Unwritable storage or a missing
        // source copies nothing, yet true is still returned.
        boolean success = true;
        try {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                File src = new File(srcDir);
                File dst = new File(dstDir);

                if (!dst.exists()) {
                    // Creates an empty destination first; an existing destination is truncated
                    // when the output stream opens.
                    dst.createNewFile();
                }

                if (src.exists()) {
                    InputStream is = new FileInputStream(src);
                    try {
                        OutputStream os = new FileOutputStream(dst);
                        try {
                            byte[] buf = new byte[1024];
                            int len;
                            // Stops when read returns -1 at end of file. A 2500-byte log is
                            // written as 1024, 1024 and 452 bytes.
                            while ((len = is.read(buf)) > 0) {
                                os.write(buf, 0, len);
                            }
                        } finally {
                            // The nested finally blocks close the output, then the input, even
                            // when a read or write throws.
                            os.close();
                        }
                    } finally {
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
