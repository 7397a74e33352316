/*
 * Finishes a template download once the archive is fetched. It renames the temporary file to its
 * final path, unzips it into the output directory, and loads makeup_template.xml from there as a
 * custom template. Then it completes the owning TemplateDownloadTask's future with its template
 * name. A failed download passes its error to that future instead.
 */
package com.renvivel.ycl.network.downloader.template;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.template.TemplateManager;
import com.renvivel.ycl.template.UIDataType;

import java.io.File;

class TemplateDownloadCallback implements FutureCallback<File> {
    final TemplateDownloadTask task;
    final String targetPath;
    final File tempFile;
    final File outputDir;

    TemplateDownloadCallback(TemplateDownloadTask task, String targetPath, File tempFile, File outputDir) {
        this.task = task;
        this.targetPath = targetPath;
        this.tempFile = tempFile;
        this.outputDir = outputDir;
    }

    @Override
    public void onSuccess(File result) {
        onDownloaded(result);
    }

    /**
     * Works from tempFile rather than the file argument. With the paths TemplateDownloadTask
     * builds, t/foo.zip.tmp becomes t/foo.zip and is extracted into t.
     */
    public void onDownloaded(File file) {
        File target = new File(targetPath);
        tempFile.renameTo(target);

        TemplateDownloadTask.unzip(outputDir, target);
        TemplateManager.loadTemplate(
                outputDir.getAbsolutePath() + File.separator,
                "makeup_template.xml",
                UIDataType.SourceType.CUSTOM
        );
        task.future.set(task.templateName);
    }

    @Override
    public void onFailure(Throwable e) {
        task.future.setException(e);
    }


}
