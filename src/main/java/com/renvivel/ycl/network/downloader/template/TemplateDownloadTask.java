/*
 * Fetches a template archive and installs it, completing a future with the template's name. The
 * constructor fixes that name: either the one given, or one derived from the URL's last path
 * segment. execute stops early for a maxSdkVersion above 19.0, or for a template TemplateManager
 * already has. Otherwise it builds paths under NetworkManager's download directory, enqueues a
 * FileDownloadTask that writes a .tmp file, and hands the outcome to TemplateDownloadCallback,
 * which renames, unzips with the static unzip and loads the template.
 */
package com.renvivel.ycl.network.downloader.template;

import android.text.TextUtils;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.NetworkManager;
import com.renvivel.ycl.network.downloader.AbstractDownloadTask;
import com.renvivel.ycl.network.downloader.task.FileDownloadTask;
import com.renvivel.ycl.template.TemplateManager;
import com.renvivel.utility.ContextUtils;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.ActivityCallbacks;
import com.pf.common.utility.Liveness;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TemplateDownloadTask extends AbstractDownloadTask<String> {
    private final String url;
    private final float maxSdkVersion;

    final String templateName;


    public TemplateDownloadTask(String templateName, String url, float maxSdkVersion, Liveness context, FutureCallback<String> callback) {
        super(context, callback);
        this.url = url;
        final String fileName = getFileName(this.url);
        final String[] nameParts = ContextUtils.splitFileName(fileName);
        // A null or empty templateName is replaced by the first element ContextUtils.splitFileName
        // returns for the URL's file name. The parameter is reassigned before it is stored.
        templateName = TextUtils.isEmpty(templateName) ? nameParts[0] : templateName;
        this.templateName = templateName;
        this.maxSdkVersion = maxSdkVersion;
    }


    private FileDownloadTask downloader;

    @Override
    public void execute(NetworkManager.TaskPriority priority) {
        // Any maxSdkVersion greater than 19.0 fails the future at once with
        // NetworkManager.VERSION_NOT_SUPPORTED; 19.0 itself passes.
        if (19.0F < maxSdkVersion) {
            future.setException(NetworkManager.VERSION_NOT_SUPPORTED);
            return;
        }

        // A template already known to TemplateManager completes the future with its name without
        // any download.
        if (TemplateManager.hasTemplate(templateName)) {
            future.set(templateName);
            return;
        }

        // With download directory D, name t and a URL ending in foo.zip, this is D/t/foo.zip. The
        // download goes to D/t/foo.zip.tmp, and D/t is also where the archive is extracted.
        final String finalPath = NetworkManager.getDownloadDirectory() + File.separator + templateName + File.separator + getFileName(url);
        String tempFileName = finalPath + ".tmp";
        final File temp = new File(tempFileName);

        final File tempDir = temp.getParentFile();

        // The template directory is created before the download, so that FileOutputStream can open
        // the temp file inside it.
        new File(tempDir.getAbsolutePath()).mkdirs();


        ContextUtils.prepareDirectory(tempDir);

        NetworkManager manager = NetworkManager.INSTANCE;
        final  URI uri = URI.create(url);
        // The callback below is given the same temp file, because it renames the download from
        // there.
        downloader = new FileDownloadTask(uri, temp);


        FutureCallback<File> listener = new TemplateDownloadCallback(this,finalPath,temp,tempDir);


        // The callback is guarded with this task's Liveness, and the download's outcome reaches
        // this task's future through TemplateDownloadCallback.
        FutureUtils.addCallback(manager.enqueue(downloader, priority), ActivityCallbacks.guardCallback(context, listener));


    }

    /**
     * Returns the text after the last slash, e.g. a/b/foo.zip gives foo.zip. Because String.split
     * drops trailing empty strings, a/b/ gives b.
     */
    public static String getFileName(String path) {
        final String[] splits = path.split("/");
        return splits[splits.length - 1];
    }

    /**
     * Extracts the entries of archive into targetDir and returns targetDir. It returns null when
     * the archive cannot be opened or an IOException occurs part way; files already written are
     * kept.
     */
    public static File unzip(final File targetDir, final File archive) {
        FileInputStream fis;

        try {
            fis = new FileInputStream(archive);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        BufferedInputStream bis = new BufferedInputStream(fis);
        final ZipInputStream zis = new ZipInputStream(bis);

        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[1024];
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                File fmd = new File(targetDir, filename);
                // Skip entries that would be extracted outside the target directory.
                if (!fmd.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (ze.isDirectory()) {
                    fmd.mkdirs();
                    continue;
                }

                // Parent folders are created for entries whose folder has no directory entry of
                // its own, or whose directory entry comes later in the archive.
                if (!fmd.getParentFile().exists()) {
                    fmd.getParentFile().mkdirs();
                }

                final FileOutputStream fout = new FileOutputStream(fmd);
                try {
                    final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fout);

                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // this loop copies exactly one file.
                    while ((count = zis.read(buffer)) != -1) {
                        bufferedOutputStream.write(buffer, 0, count);
                    }
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();
                } finally {
                    fout.close();
                }
                zis.closeEntry();
            }
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        } finally {
            try {
                zis.close();
                bis.close();
                fis.close();
            } catch (IOException e) {
                // safe to ignore
            }

        }

        return targetDir;
    }



}
